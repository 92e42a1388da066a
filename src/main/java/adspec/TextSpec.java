/*
 * Styles one text line: background, text color, font style and a size that may be null.
 */
package adspec;

import android.graphics.drawable.ColorDrawable;

public class TextSpec {
    public ColorDrawable background, textColor;
    public FontStyle fontStyle;
    public Float textSize;

    public Float getTextSize() {
        return textSize;
    }
}
