package subtitle;

public interface CueParser {
    /**
     * Parses length bytes of data from offset and hands each result to sink.
     */
    void parseWebVtt(byte[] data, int offset, int length, ParseOptions options, util.Sink sink);

    // How the parsed cues stand beside those already shown.
    int getType();
}
