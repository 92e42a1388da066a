package concurrent;

import collect.FixedList;

public final class FutureValues {
    // A value already completed with the list.
    public static FutureValue immediateValue(FixedList list) {
        // Completed before returning, so callers see it done at once.
        SettableValue value = new SettableValue();
        value.setResult(list);
        return value;
    }
}
