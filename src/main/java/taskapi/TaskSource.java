/*
 * Holds one SettableValue as its task, created along with the source.
 */
package taskapi;

public class TaskSource {
    public final concurrent.SettableValue task = new concurrent.SettableValue();
}
