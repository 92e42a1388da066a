package concurrent;

// A value that completes later, with a result or a failure.
public interface FutureValue {
}
