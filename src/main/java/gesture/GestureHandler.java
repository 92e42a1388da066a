package gesture;

// The back-gesture channel's handler: the platform takes every call without an answer value.
public class GestureHandler implements plugin.MethodHandler {
    public final int kind;

    public GestureHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void handleMethodCall(core.Tuple call, platformview.Reply reply) {
        // The method name is never checked, so unknown methods succeed too.
        reply.success(null);
    }
}
