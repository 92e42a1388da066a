package codec;

public final class CodecUtil {
    // The MIME type of the base codec that can also decode the format, or null.
    public static String alternativeMimeType(media.TrackFormat format) {
        // String.valueOf turns a null MIME type into "null", so it falls to default.
        switch (String.valueOf(format.sampleMimeType)) {
            case "video/dolby-vision":
                return "video/hevc";
            case "audio/eac3-joc":
                return "audio/eac3";
            default:
                return null;
        }
    }
}
