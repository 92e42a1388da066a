package readers;

// A video track's reader of embedded captions, with the caption tracks it writes to.
public class CaptionSource {
    /**
     * Each caption sample goes to every queue here, as CaptionUtil writes them.
     */
    public subtitle.SampleQueue[] outputs;
}
