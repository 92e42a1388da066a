/*
 * Records connection and release as two flags: onConnected sets connected, release sets released,
 * and no method here sets either back to false. The handler and listener are kept as given.
 */
package session;

import android.os.Handler;

// The app's controller of a media session.
public class SessionController {
    public final Handler applicationHandler;
    public final ControllerListener listener;
    public boolean connected, released;

    public SessionController(Handler applicationHandler, ControllerListener listener) {
        this.applicationHandler = applicationHandler;
        this.listener = listener;
    }

    public void onConnected() {
        connected = true;
    }

    public void release() {
        released = true;
    }
}
