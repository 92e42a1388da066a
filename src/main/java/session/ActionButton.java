/*
 * A command button, defined by the session command it carries.
 */
package session;

public class ActionButton {
    public final SessionCommand command;

    public ActionButton(SessionCommand command) {
        this.command = command;
    }
}
