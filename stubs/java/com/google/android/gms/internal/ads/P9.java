// Stand-in for the ad service (Google Mobile Ads), which is not rebuilt here: just what the project calls.
package com.google.android.gms.internal.ads;

public final class P9 {
    public static final m9 j = new m9(false);
}
