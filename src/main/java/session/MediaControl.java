package session;

// Handed in by the host: the player that a session controls.
public interface MediaControl {
    /**
     * A null surface is passed through as it is.
     */
    void setSurface(android.view.Surface surface);
}
