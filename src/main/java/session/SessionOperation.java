/*
 * A callback that produces a ResultValue for a caller's numbered request on a session.
 */
package session;

public interface SessionOperation {
    results.ResultValue handleResult(SessionHolder holder, CallerInfo caller, int sequence);
}
