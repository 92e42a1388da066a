/*
 * A HashMap created with a given initial capacity and nothing more.
 */
package collection;

import java.util.HashMap;

public class SmallMap<K, V> extends HashMap<K, V> {
    public SmallMap(int capacity) {
        super(capacity);
    }
}
