// Stand-in for the ad service (Google Mobile Ads), which is not rebuilt here: just what the project calls.
package com.google.android.gms.internal.ads;

// An ad failure event: its message and type.
public class jD {
    public final String a;
    public final int b;

    public jD(String a, int b) {
        this.a = a;
        this.b = b;
    }
}
