// Stand-in for the ad service (Google Mobile Ads), which is not rebuilt here: just what the project calls.
package com.google.android.gms.internal.ads;

// A loaded native ad: a is its remote delegate, g() its response info.
public class pd {
    public ya a = new ya();
    private final Object responseInfo;

    public pd(Object responseInfo) {
        this.responseInfo = responseInfo;
    }

    public Object g() {
        return responseInfo;
    }
}
