// Stand-in for the ad service (Google Mobile Ads), which is not rebuilt here: just what the project calls.
package com.google.android.gms.internal.ads;

// A flag of the ad service, holding its default until it is set.
public class m9 {
    public Object value;

    public m9(Object defaultValue) {
        value = defaultValue;
    }

    public Object r() {
        return value;
    }
}
