/*
 * Scores how well a candidate matches a request, as an int.
 */
package codec;

public interface CodecScorer {
    int matchesRequest(Object candidate);
}
