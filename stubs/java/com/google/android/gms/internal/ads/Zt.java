// Stand-in for the ad service (Google Mobile Ads), which is not rebuilt here: just what the project calls.
package com.google.android.gms.internal.ads;

// The JavaScript session service of an ad's WebView; t keeps the sessions.
public class Zt {
    public kv t;
}
