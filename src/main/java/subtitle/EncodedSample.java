/*
 * Pairs a sample's timestamp with its encoded bytes, both set once.
 */
package subtitle;

public class EncodedSample {
    public final long timeUs;
    public final byte[] data;

    public EncodedSample(long timeUs, byte[] data) {
        this.timeUs = timeUs;
        this.data = data;
    }
}
