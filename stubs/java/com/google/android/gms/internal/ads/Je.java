// Stand-in for the ad service (Google Mobile Ads), which is not rebuilt here: just what the project calls.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class Je {
    public static void l(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
