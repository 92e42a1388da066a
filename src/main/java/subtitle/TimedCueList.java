package subtitle;

import java.util.List;

import text.SubtitleCue;

// Cues with their start time and duration; Long.MIN_VALUE + 1 marks a time that is not set.
public class TimedCueList {
    public final long startTimeUs, durationUs, endTimeUs;
    public final List<SubtitleCue> cues;

    public TimedCueList(long startTimeUs, long durationUs, List<SubtitleCue> cues) {
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
        this.cues = cues;
        long unset = Long.MIN_VALUE + 1;
        // If either time is unset, the end is unset too. Example: a start of 1000000 and a
        // duration of 500000 give an end of 1500000.
        endTimeUs = startTimeUs == unset || durationUs == unset ? unset : startTimeUs + durationUs;
    }
}
