/*
 * Until reset is called, data is an empty array with limit 0, so any read throws; reset also
 * rewinds position to 0.
 */
package util;

// Reads big-endian values from data, from position up to limit.
public class ByteReader {
    public byte[] data = new byte[0];
    public int position, limit;

    public void reset(int limit, byte[] data) {
        this.data = data;
        this.limit = limit;
        position = 0;
    }

    public void setPosition(int position) {
        Checks.check(position >= 0 && position <= limit);
        this.position = position;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public int readUnsignedByte() {
        // Masking turns the signed byte into 0..255; e.g. byte -1 reads as 255.
        return data[position++] & 0xFF;
    }

    public int readInt() {
        // Java evaluates operands left to right, so the first byte read is the highest: 01 02 03
        // 04 gives 0x01020304.
        return readUnsignedByte() << 24 | readUnsignedByte() << 16 | readUnsignedByte() << 8 | readUnsignedByte();
    }

    public void skipBytes(int count) {
        setPosition(position + count);
    }
}
