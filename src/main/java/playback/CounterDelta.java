/*
 * A change to a counter: how many items and what amount.
 */
package playback;

public class CounterDelta {
    public int count;
    public long amount;
}
