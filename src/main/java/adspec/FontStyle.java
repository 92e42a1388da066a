/*
 * Maps a text style's font choice to an Android Typeface; NORMAL, like any unlisted case, gives
 * the default typeface.
 */
package adspec;

import android.graphics.Typeface;

public enum FontStyle {
    NORMAL, BOLD, ITALIC, MONOSPACE;

    public Typeface toTypeface() {
        switch (this) {
            case BOLD:
                return Typeface.DEFAULT_BOLD;
            case ITALIC:
                // Italic has no ready constant, so it is taken from the default family's italic
                // style.
                return Typeface.defaultFromStyle(Typeface.ITALIC);
            case MONOSPACE:
                return Typeface.MONOSPACE;
            default:
                return Typeface.DEFAULT;
        }
    }
}
