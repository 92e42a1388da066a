/*
 * A callback that accepts one target object.
 */
package util;

public interface ValueConsumer {
    void accept(Object target);
}
