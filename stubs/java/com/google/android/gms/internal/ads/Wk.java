// Stand-in for the ad service (Google Mobile Ads), which is not rebuilt here: just what the project calls.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

// The ad result listener: keeps the events it is handed.
public class Wk implements gL {
    public final List<Object> events = new ArrayList<>();

    @Override
    public void l0(Object event) {
        events.add(event);
    }
}
