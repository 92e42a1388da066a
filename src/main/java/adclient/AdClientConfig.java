/*
 * Keeps one shared instance whose flags object hands back whatever a flag's own accessor returns.
 */
package adclient;

import com.google.android.gms.internal.ads.m9;

public class AdClientConfig {
    public static final AdClientConfig instance = new AdClientConfig();
    public final Flags flags = new Flags();

    public static class Flags {
        public Object read(m9 flag) {
            return flag.r();
        }
    }
}
