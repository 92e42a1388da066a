/*
 * A callback that forwards one call to a MediaControl for a caller.
 */
package session;

public interface ControllerOperation {
    void forward(MediaControl control, CallerInfo caller);
}
