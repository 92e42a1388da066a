package app.bridge;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

// The app's side of the JavaScript reply proxy, made once for each provider object.
public class ReplyProxy {
    /**
     * The provider's boundary object that this proxy wraps.
     */
    public final JsReplyProxyBoundaryInterface boundary;

    public ReplyProxy(JsReplyProxyBoundaryInterface boundary) {
        this.boundary = boundary;
    }
}
