/*
 * Wraps one TokenInfo, which it exposes through the public final impl field.
 */
package session;

public class SessionToken {
    public final TokenInfo impl;

    public SessionToken(TokenInfo impl) {
        this.impl = impl;
    }
}
