/*
 * Appends each part in order to the given builder and returns everything it now holds.
 */
package util;

public final class Builders {
    public static String appendAll(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
