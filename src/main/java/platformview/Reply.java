/*
 * Answers one method call with a result, an error, or not implemented.
 */
package platformview;

public interface Reply {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
