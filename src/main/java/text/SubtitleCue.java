package text;

import android.graphics.Bitmap;

// A cue as WebVTT places it: line and position (NaN for auto), size in percent, and alignment.
public class SubtitleCue {
    public final CharSequence text;
    public final Bitmap bitmap;
    public final float line, position, size;
    /**
     * All fields are final, so change a cue by building a new one with CueBuilder.
     */
    public final String align;

    public SubtitleCue(CharSequence text, Bitmap bitmap, float line, float position, float size, String align) {
        this.text = text;
        this.bitmap = bitmap;
        this.line = line;
        this.position = position;
        this.size = size;
        this.align = align;
    }
}
