package webkit;

// Handed in by the host: shows the system mouse cursor of the given kind.
public interface CursorHandler {
    /**
     * kind is the call's "kind" argument as sent, for example "click".
     */
    void activateSystemCursor(String kind);
}
