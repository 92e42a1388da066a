package adcallbacks;

// Handed in by loadAd's caller: the loader answers it with the loaded ad or the failure.
public interface LoadCallback {
    void onAdLoaded(com.google.android.gms.internal.ads.pd ad);

    /**
     * Receives the failure's code and message as an ErrorInfo.
     */
    void onAdFailedToLoad(remote.ErrorInfo error);
}
