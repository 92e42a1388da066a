/*
 * Wraps the given array without copying it; get indexes it directly, so an index outside
 * 0..length-1 throws.
 */
package source;

import media.TrackSet;

public class TrackSetList {
    public final int length;
    private final TrackSet[] trackSets;

    public TrackSetList(TrackSet[] trackSets) {
        this.trackSets = trackSets;
        length = trackSets.length;
    }

    public TrackSet get(int index) {
        return trackSets[index];
    }
}
