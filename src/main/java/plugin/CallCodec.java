package plugin;

// Names how a channel's calls are encoded. Calls travel in-process as objects, so the standard
// codec leaves them as they are.
public final class CallCodec {
    /**
     * A shared instance with no state, so one serves every channel.
     */
    public static final CallCodec STANDARD = new CallCodec();
}
