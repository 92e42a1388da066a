/*
 * Joins several child sources, with a pending count, callback and merged track groups.
 */
package mediasource;

public class MergedSource {
    public SourceCallback callback;
    public int pendingCount;
    public ChildSource[] children;
    public source.TrackSetList trackGroups;
}
