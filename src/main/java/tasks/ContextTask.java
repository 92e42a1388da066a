/*
 * A Runnable that keeps a context, a request spec, a load callback and a kind. run builds an Id
 * from the context and the spec's request and passes the callback to its m. run reads neither kind
 * nor any other state.
 */
package tasks;

import android.content.Context;

import com.google.android.gms.internal.ads.Id;

// Kind 4 loads an ad on the thread that runs it.
public class ContextTask implements Runnable {
    public final Context context;
    public final adrequest.RequestSpec requestSpec;
    public final adcallbacks.LoadCallback callback;
    public final int kind;

    public ContextTask(Context context, adrequest.RequestSpec requestSpec, adcallbacks.LoadCallback callback, int kind) {
        this.context = context;
        this.requestSpec = requestSpec;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        new Id(0, context, requestSpec.request).m(callback);
    }
}
