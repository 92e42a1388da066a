// Stand-in for the ad service (Google Mobile Ads), which is not rebuilt here: just what the project calls.
package com.google.android.gms.internal.ads;

import android.content.Context;

// The ad service's flags: a(context) readies them for the app.
public final class q9 {
    public static final m9 tc = new m9(false);
    public static Context context;

    public static void a(Context context) {
        q9.context = context.getApplicationContext();
    }
}
