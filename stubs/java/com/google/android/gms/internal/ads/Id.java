// Stand-in for the ad service (Google Mobile Ads), which is not rebuilt here: just what the project calls.
package com.google.android.gms.internal.ads;

import android.content.Context;

import adcallbacks.LoadCallback;
import remote.ErrorInfo;

// The ad loader: m(callback) loads the native ad for the request and answers the callback.
public class Id {
    private final Object request;

    public Id(int kind, Context context, Object request) {
        this.request = request;
    }

    public void m(LoadCallback callback) {
        if (request == null) {
            callback.onAdFailedToLoad(new ErrorInfo(1, "Invalid request"));
        } else {
            callback.onAdLoaded(new pd(request));
        }
    }
}
