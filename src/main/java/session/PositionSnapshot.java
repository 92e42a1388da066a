package session;

// The session's playback position, taken at timestamp, in a period of the playlist.
public class PositionSnapshot {
    public final long timestamp;
    /**
     * Two snapshots match when this index is equal; see SnapshotUtil.
     */
    public final int periodIndex;

    public PositionSnapshot(long timestamp, int periodIndex) {
        this.timestamp = timestamp;
        this.periodIndex = periodIndex;
    }
}
