package media;

// Handed in by the host: hears the player's events.
public interface PlayerListener {
    void onCues(text.CueSet cues);

    void onStateChanged(int state);

    /**
     * Called when the player learns more about its media.
     */
    void onMediaInfoChanged(MediaInfo info);
}
