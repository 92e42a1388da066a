package plugin;

public interface MessageBus {
    /**
     * Binds handler to the channel name for calls from Dart.
     */
    void setHandler(String channel, MethodHandler handler);

    // Sends a call from the platform to the Dart side, which gives no answer.
    void invoke(String channel, core.Tuple call);
}
