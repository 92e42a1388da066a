/*
 * Joins prefix, value in decimal and suffix; e.g. (5, "[", "]") gives "[5]".
 */
package tasks;

public final class Texts {
    public static String surround(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
