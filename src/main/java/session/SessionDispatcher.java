/*
 * Passes the sequence number and result straight to the caller's onSessionResult.
 */
package session;

public final class SessionDispatcher {
    public static void sendResult(SessionHolder holder, CallerInfo caller, int sequence, ResultInfo result) {
        caller.onSessionResult(sequence, result);
    }
}
