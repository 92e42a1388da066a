package session;

public final class SnapshotUtil {
    // Whether both snapshots are of the same period.
    public static boolean matches(PositionSnapshot a, PositionSnapshot b) {
        // Timestamps are not compared, so snapshots taken at different times still match.
        return a.periodIndex == b.periodIndex;
    }
}
