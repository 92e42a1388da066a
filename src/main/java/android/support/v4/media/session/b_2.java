package android.support.v4.media.session;

import collect.FixedList;
import concurrent.FutureValue;
import concurrent.SettableValue;

public final class b_2 {
    // A value already completed with the list.
    public static FutureValue h(FixedList list) {
        SettableValue value = new SettableValue();
        value.setResult(list);
        return value;
    }
}
