/*
 * Mutable cue fields; build passes their current values to a new SubtitleCue.
 */
package text;

import android.graphics.Bitmap;

public class CueBuilder {
    public CharSequence text;
    public Bitmap bitmap;
    public float line, position, size;
    public String align;

    public SubtitleCue build() {
        return new SubtitleCue(text, bitmap, line, position, size, align);
    }
}
