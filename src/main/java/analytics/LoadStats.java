/*
 * Records a count, a data type and a total amount for loads.
 */
package analytics;

public class LoadStats {
    public int count, dataType;
    public long amount;
}
