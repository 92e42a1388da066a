/*
 * Keeps its own copy of the items, so later changes to the caller's array never reach it, and
 * hands out cursors starting at any index.
 */
package collect;

// A list that does not change.
public final class FixedList {
    public final int length;
    private final Object[] items;

    public FixedList(Object... items) {
        this.items = items.clone();
        length = items.length;
    }

    public Object get(int index) {
        return items[index];
    }

    public ListCursor listIterator(int index) {
        return new ListCursor(this, index);
    }
}
