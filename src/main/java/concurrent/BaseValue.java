/*
 * Holds a future value's outcome: the first setResult or setFailure wins and returns true; any
 * later call returns false and changes nothing.
 */
package concurrent;

public abstract class BaseValue implements FutureValue {
    public Object result;
    public Throwable failure;
    public boolean done;

    public boolean setResult(Object value) {
        if (done) {
            return false;
        }
        result = value;
        return done = true;
    }

    public boolean setFailure(Throwable throwable) {
        if (done) {
            return false;
        }
        failure = throwable;
        return done = true;
    }
}
