// Stand-in for the ad service (Google Mobile Ads), which is not rebuilt here: just what the project calls.
package com.google.android.gms.internal.ads;

import text.CueBuilder;

// WebVTT cue settings: c is the cue text; a() starts a cue with them.
public class e3_2 {
    public CharSequence c;
    public float line = Float.NaN, position = Float.NaN, size = 100;
    public String align = "center";

    public CueBuilder a() {
        CueBuilder builder = new CueBuilder();
        builder.text = c;
        builder.line = line;
        builder.position = position;
        builder.size = size;
        builder.align = align;
        return builder;
    }
}
