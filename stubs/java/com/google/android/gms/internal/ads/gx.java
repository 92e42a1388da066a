// Stand-in for the ad service (Google Mobile Ads), which is not rebuilt here: just what the project calls.
package com.google.android.gms.internal.ads;

// An ad result event: its type and data.
public class gx {
    public final int a;
    public final Object b;

    public gx(int a, Object b) {
        this.a = a;
        this.b = b;
    }
}
