package codec;

import media.TrackFormat;

// A decoder: the MIME type it decodes and whether it adapts to format changes seamlessly.
public class CodecDetails {
    public final String mimeType;
    public final boolean adaptive;

    public CodecDetails(String mimeType, boolean adaptive) {
        this.mimeType = mimeType;
        this.adaptive = adaptive;
    }

    public boolean isFormatSupported(TrackFormat format, boolean checkPerformance) {
        // Also accepts formats whose base codec matches; a null alternative never matches.
        return mimeType.equals(format.sampleMimeType) || mimeType.equals(CodecUtil.alternativeMimeType(format));
    }

    public boolean supportsAdaptation(TrackFormat format) {
        // The format is not looked at; only the decoder's flag counts.
        return adaptive;
    }
}
