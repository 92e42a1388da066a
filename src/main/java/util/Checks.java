/*
 * Guards that throw only when the condition is false. check and require throw
 * IllegalArgumentException, require with the given message, and checkState throws
 * IllegalStateException.
 */
package util;

public final class Checks {
    public static void check(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void require(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }
}
