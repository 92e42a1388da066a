/*
 * Holds one integer result code, set once at construction.
 */
package session;

public class ResultInfo {
    public final int code;

    public ResultInfo(int code) {
        this.code = code;
    }
}
