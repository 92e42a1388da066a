/*
 * A callback that applies one event to a given target object.
 */
package util;

public interface ListenerEvent {
    void apply(Object target);
}
