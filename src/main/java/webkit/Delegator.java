/*
 * Routes a channel's method calls to a host handler, which it looks up again on every call through
 * the ChannelHandler held as owner. Cursor calls are answered here, with true or an error.
 * Spell-check calls hand the reply to the checker, which answers it. Other methods outside kind 6
 * answer notImplemented.
 */
package webkit;

import java.util.List;
import java.util.Map;

import app.bridge.ChannelHandler;
import core.Tuple;
import platformview.Reply;

// Kind 6 serves the mouse-cursor channel and kind 10 the spell-check channel, each through the
// host's handler in its owner's target; kind 13 only wraps a WebView message port in delegate.
public class Delegator implements plugin.MethodHandler {
    public final int kind;
    public final Object owner;
    public Object delegate;

    public Delegator(int kind) {
        this(kind, null);
    }

    public Delegator(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void handleMethodCall(Tuple call, Reply reply) {
        // A null target drops the call and leaves the reply unanswered, so the caller gets no
        // answer before a handler is set.
        Object target = ((ChannelHandler) owner).target;
        if (target == null) {
            return;
        }
        if (kind == 6) {
            if (call.first.equals("activateSystemCursor")) {
                try {
                    ((CursorHandler) target).activateSystemCursor((String) ((Map) call.second).get("kind"));
                    reply.success(true);
                } catch (Exception e) {
                    // Any exception, a failed argument cast included, becomes an error reply with
                    // code "error".
                    reply.error("error", "Error when setting cursors: " + e.getMessage(), null);
                }
            }
        } else if (call.first.equals("SpellCheck.initiateSpellCheck")) {
            // Every kind other than 6 takes this path; the list holds the locale first and then
            // the text.
            List arguments = (List) call.second;
            ((SpellChecker) target).initiateSpellCheck((String) arguments.get(0), (String) arguments.get(1), reply);
        } else {
            reply.notImplemented();
        }
    }
}
