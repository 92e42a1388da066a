package adclient;

import core.Tuple;

// The paid-event listener handed to the ad service; passes each paid event to its kind-17 Tuple.
public class PaidEventBridge {
    private final Tuple listener;

    public PaidEventBridge(Tuple listener) {
        this.listener = listener;
    }

    /**
     * Forwards unchanged; the Tuple builds the onPaidEvent message for the Dart side.
     */
    public void onPaidEvent(long valueMicros, int precision, String currencyCode) {
        listener.onPaidEvent(valueMicros, precision, currencyCode);
    }
}
