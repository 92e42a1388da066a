/*
 * Describes a native ad template: its layout type, main background and four text line styles.
 */
package adspec;

import android.graphics.drawable.ColorDrawable;

public class TemplateSpec {
    public TemplateType templateType;
    public ColorDrawable mainBackground;
    public TextSpec primaryText, secondaryText, tertiaryText, quaternaryText;
}
