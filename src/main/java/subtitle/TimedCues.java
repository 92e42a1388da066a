package subtitle;

import java.util.List;

// Cues that change at known times: the index of the next change after a time, each change's
// time, how many there are, and the cues shown at a time.
public interface TimedCues {
    int checkOffset(long timeUs);

    /**
     * Valid indexes run from 0 to getVersion() - 1.
     */
    long getPosition(int index);

    int getVersion();

    List getItems(long timeUs);
}
