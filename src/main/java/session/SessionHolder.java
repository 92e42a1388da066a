package session;

// A session as its commands find it: released or not, and the player it controls.
public class SessionHolder {
    /**
     * Both fields are public and set from outside, with no locking around them.
     */
    public boolean released;
    public MediaControl control;

    public boolean isReleased() {
        return released;
    }
}
