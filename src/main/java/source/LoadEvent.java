/*
 * A mutable holder for a load's integer data type, which defaults to 0.
 */
package source;

public class LoadEvent {
    public int dataType;
}
