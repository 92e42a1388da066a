package captions;

import java.util.Arrays;

import subtitle.EncodedSample;
import subtitle.SampleQueue;
import util.ByteReader;

// CEA-608/708 captions carried in H.264 and H.265 SEI messages (ATSC A/53).
public final class CaptionUtil {
    // Writes the cc_data of each user_data_registered_itu_t_t35 message that carries "GA94"
    // captions to every output; other SEI messages are passed over.
    public static void consumeSei(long timeUs, ByteReader sei, SampleQueue[] outputs) {
        // A lone last byte cannot start a message; it is the trailing bits.
        while (sei.bytesLeft() > 1) {
            int type = readValue(sei);
            int size = readValue(sei);
            int next = sei.position + size;
            // A size past the data sends next to the limit, which ends the loop.
            if (size > sei.bytesLeft()) {
                next = sei.limit;
            } else if (type == 4 && size >= 8) {
                int countryCode = sei.readUnsignedByte();
                int providerCode = sei.readUnsignedByte() << 8 | sei.readUnsignedByte();
                int userIdentifier = sei.readInt();
                int userDataTypeCode = sei.readUnsignedByte();
                // All four fields must match, else the message is passed over at next.
                if (countryCode == 0xB5 && providerCode == 0x31 && userIdentifier == 0x47413934 && userDataTypeCode == 3) {
                    consumeCcData(timeUs, sei, outputs);
                }
            }
            // Always jumps to next, so a partly read message cannot misalign the loop.
            sei.setPosition(next);
        }
    }

    // A payload type or size: each 0xFF byte adds 255 to the byte that ends the value.
    private static int readValue(ByteReader reader) {
        int value = 0;
        int b;
        do {
            b = reader.readUnsignedByte();
            value += b;
        } while (b == 0xFF && reader.bytesLeft() > 0);
        return value;
    }

    // Writes cc_data's cc_count three-byte constructs as one sample to every output, when its
    // process_cc_data_flag is set.
    public static void consumeCcData(long timeUs, ByteReader ccData, SampleQueue[] outputs) {
        int first = ccData.readUnsignedByte();
        if ((first & 0x40) == 0) {
            return;
        }
        // Skips the byte that follows the flags and count.
        ccData.skipBytes(1);
        // cc_count is the low five bits; count 2 gives 6 bytes.
        int length = (first & 0x1F) * 3;
        // Every output gets this same byte array.
        byte[] sample = Arrays.copyOfRange(ccData.data, ccData.position, ccData.position + length);
        ccData.skipBytes(length);
        for (SampleQueue output : outputs) {
            output.output(new EncodedSample(timeUs, sample));
        }
    }
}
