// Stand-in for the ad service (Google Mobile Ads), which is not rebuilt here: just what the project calls.
package com.google.android.gms.internal.ads;

import java.util.HashMap;

// The open ad sessions by id.
public class kv {
    public final HashMap<String, gv> d = new HashMap<>();

    public void a(String sessionId) {
        d.put(sessionId, new gv());
    }
}
