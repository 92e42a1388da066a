/*
 * Names the two native ad templates, each tied to the layout resource it inflates.
 */
package adspec;

public enum TemplateType {
    SMALL(app.R.layout.small_template),
    MEDIUM(app.R.layout.medium_template);

    public final int layoutId;

    TemplateType(int layoutId) {
        this.layoutId = layoutId;
    }
}
