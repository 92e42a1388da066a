/*
 * Holds one int, the current value of the playback.
 */
package playback;

public class PlaybackInfo {
    public int currentValue;
}
