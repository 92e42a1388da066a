package gmsclient;

import android.os.IBinder;

// A client connected to the ad service's remote binder.
public class ServiceClient {
    private final ServiceProxy service;

    public ServiceClient(IBinder remote) {
        // One proxy is made per client and reused by every getService call.
        service = new ServiceProxy(remote);
    }

    public ServiceProxy getService() {
        return service;
    }
}
