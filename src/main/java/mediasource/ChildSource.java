package mediasource;

// One of a merged source's children; trackGroups is set once it is prepared.
public class ChildSource implements source.LoadableSource {
    public source.TrackSetList trackGroups;

    public void assertPrepared() {
        // Fails with checkState until trackGroups is set by preparation.
        util.Checks.checkState(trackGroups != null);
    }
}
