package text;

// The cues that a player shows at one time.
public class CueSet {
}
