/*
 * Wraps the player's current playback info.
 */
package playback;

public class PlayerState {
    public PlaybackInfo info;
}
