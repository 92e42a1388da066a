/*
 * Carries one ad request as an untyped object, set and read directly.
 */
package adrequest;

public class RequestSpec {
    public Object request;
}
