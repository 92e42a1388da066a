// Stand-in for the ad service (Google Mobile Ads), which is not rebuilt here: just what the project calls.
package com.google.android.gms.internal.ads;

// One ad session; c() finishes it.
public class gv {
    public boolean finished;

    public void c() {
        finished = true;
    }
}
