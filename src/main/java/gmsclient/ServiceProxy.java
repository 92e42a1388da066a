/*
 * A binder proxy for the ad service, fixed to one interface descriptor.
 */
package gmsclient;

import android.os.IBinder;

public class ServiceProxy extends binder.BaseProxy {
    public ServiceProxy(IBinder remote) {
        super(remote, "gmsclient.IRequestService");
    }
}
