/*
 * Receives a timestamp in microseconds and a reader over a payload's bytes.
 */
package extractor;

public interface PayloadConsumer {
    void dispatchEvent(long timeUs, util.ByteReader data);
}
