package mediasource;

// Handed in by the player: a merged source asks it to load, and reports itself prepared.
public interface SourceCallback {
    void onLoadRequested(MergedSource source);

    /**
     * Reports that the merged source has finished preparing.
     */
    void onPrepared(MergedSource source);
}
