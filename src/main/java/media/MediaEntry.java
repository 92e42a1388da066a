/*
 * Wraps a single media value of any type in a mutable field.
 */
package media;

public class MediaEntry {
    public Object value;
}
