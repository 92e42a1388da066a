/*
 * Walks a FixedList forward from a given start index.
 */
package collect;

import java.util.Iterator;

public class ListCursor implements Iterator<Object> {
    private final FixedList list;
    private int index;

    ListCursor(FixedList list, int index) {
        this.list = list;
        this.index = index;
    }

    @Override
    public boolean hasNext() {
        return index < list.length;
    }

    @Override
    public Object next() {
        // Past the end, the array read in get throws ArrayIndexOutOfBoundsException.
        return list.get(index++);
    }
}
