/*
 * Receives a remote error's code and message as an ErrorInfo.
 */
package listeners;

public interface FailureListener {
    void onMessage(remote.ErrorInfo errorInfo);
}
