// Stand-in for the ad service (Google Mobile Ads), which is not rebuilt here: just what the project calls.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

// The view of a native ad; t is its remote delegate.
public class NativeAdView extends FrameLayout {
    public com.google.android.gms.internal.ads.ya t;

    public NativeAdView(Context context) {
        super(context);
    }
}
