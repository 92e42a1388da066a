/*
 * Receives items one at a time through accept.
 */
package util;

public interface Sink {
    void accept(Object item);
}
