package session;

// Code 0 is a custom command named by its action; any other code is a player command.
public class SessionCommand {
    public final int code;
    /**
     * Only read when code is 0; see ControllerImpl.available.
     */
    public final String action;

    public SessionCommand(int code, String action) {
        this.code = code;
        this.action = action;
    }
}
