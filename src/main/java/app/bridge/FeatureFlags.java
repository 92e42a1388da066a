package app.bridge;

import java.util.HashSet;
import java.util.Set;

public enum FeatureFlags {
    MESSAGE_PAYLOAD("WEB_MESSAGE_ARRAY_BUFFER");

    // The features that the WebView provider lists, filled by the host.
    public static final Set<String> supported = new HashSet<>();
    public final String feature;

    FeatureFlags(String feature) {
        this.feature = feature;
    }

    public boolean isSupported() {
        // False until the host puts this exact feature name into supported.
        return supported.contains(feature);
    }
}
