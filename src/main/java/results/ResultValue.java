/*
 * An enum with one constant, NONE, standing for no result.
 */
package results;

public enum ResultValue {
    NONE
}
