package session;

// Handed in by the host: hears what changes on the controller.
public interface ControllerListener {
    /**
     * Called after the controller's media metadata has been replaced.
     */
    void notifyMediaMetadataChanged();
}
