package subtitle;

import java.util.ArrayList;
import java.util.List;

// A track's queued samples, and those written on to its output.
public class SampleQueue {
    public final List<EncodedSample> samples = new ArrayList<>(), written = new ArrayList<>();
    /**
     * This starts at Long.MIN_VALUE + 1, the same mark for an unset time that TimedCueList uses.
     */
    public long outputStartTimeUs = Long.MIN_VALUE + 1;

    public void output(EncodedSample sample) {
        written.add(sample);
    }
}
