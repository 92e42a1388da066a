package binder;

import android.os.IBinder;

// The local side of a remote interface: its descriptor and the binder that calls go through.
public class BaseProxy {
    /**
     * Every call goes through this binder; descriptor names the remote interface.
     */
    public final IBinder remote;
    public final String descriptor;

    public BaseProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }
}
