/*
 * Handles one method call, given as a Tuple, and answers through the Reply.
 */
package plugin;

public interface MethodHandler {
    void handleMethodCall(core.Tuple call, platformview.Reply reply);
}
