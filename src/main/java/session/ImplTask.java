/*
 * A callback that updates the state held in a ControllerImpl.
 */
package session;

public interface ImplTask {
    void updateState(ControllerImpl state);
}
