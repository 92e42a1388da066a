/*
 * The resolved look of a native ad template: a main background and, for each of four text lines, a
 * background, color, typeface and size. Colors here are plain ints, not the ColorDrawables of
 * TextSpec.
 */
package adstyle;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;

public class TemplateStyle {
    public ColorDrawable mainBackground, primaryBackground, secondaryBackground, tertiaryBackground, quaternaryBackground;
    public int primaryTextColor, secondaryTextColor, tertiaryTextColor, quaternaryTextColor;
    public Typeface primaryTypeface, secondaryTypeface, tertiaryTypeface, quaternaryTypeface;
    public float primaryTextSize, secondaryTextSize, tertiaryTextSize, quaternaryTextSize;
}
