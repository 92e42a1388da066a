/*
 * Called with a loaded ad object to fill in the native ad.
 */
package nativead;

public interface NativeAdCallback {
    void populateNativeAd(com.google.android.gms.internal.ads.pd ad);
}
