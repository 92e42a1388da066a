/*
 * A BaseValue with nothing added, so any caller can complete it once.
 */
package concurrent;

public class SettableValue extends BaseValue {
}
