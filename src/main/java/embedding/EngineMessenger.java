package embedding;

import java.util.HashMap;
import java.util.Map;

import core.Tuple;
import plugin.MethodHandler;
import platformview.Reply;

// The in-process messenger between the engine's Dart side and the platform's channel handlers.
public class EngineMessenger implements plugin.MessageBus {
    private final Map<String, MethodHandler> handlers = new HashMap<>();
    // The Dart side, set by the host: it receives the calls that the platform invokes.
    public MethodHandler dart;

    @Override
    public void setHandler(String channel, MethodHandler handler) {
        // Setting null makes the channel answer notImplemented.
        handlers.put(channel, handler);
    }

    @Override
    public void invoke(String channel, Tuple call) {
        // With no Dart side set, the call is dropped.
        if (dart != null) {
            // Passes null for the reply: calls to the Dart side get no answer.
            dart.handleMethodCall(call, null);
        }
    }

    // Delivers a call from the Dart side to the handler registered for the channel.
    public void dispatch(String channel, Tuple call, Reply reply) {
        MethodHandler handler = handlers.get(channel);
        if (handler == null) {
            // An unknown channel gets notImplemented rather than an error.
            reply.notImplemented();
        } else {
            handler.handleMethodCall(call, reply);
        }
    }
}
