package session;

// Handed in by the host: the controller that sent a command, and gets its result.
public interface CallerInfo {
    /**
     * sequence matches the result to the command it answers.
     */
    void onSessionResult(int sequence, ResultInfo result);
}
