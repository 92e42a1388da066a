package source;

// A source that loads media on request.
public interface LoadableSource {
}
