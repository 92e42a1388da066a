/*
 * Collects items in order in a public list; add returns the builder for chaining.
 */
package collect;

import java.util.ArrayList;
import java.util.List;

public class ListBuilder {
    public final List<Object> items = new ArrayList<>();

    public ListBuilder add(Object item) {
        items.add(item);
        return this;
    }
}
