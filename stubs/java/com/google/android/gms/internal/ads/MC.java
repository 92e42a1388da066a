// Stand-in for the ad service (Google Mobile Ads), which is not rebuilt here: just what the project calls.
package com.google.android.gms.internal.ads;

// The callback of an ad request's future: d with the result, v with the failure.
public interface MC {
    void d(Object result);

    void v(Throwable failure);
}
