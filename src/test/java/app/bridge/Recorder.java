package app.bridge;

import java.util.ArrayList;
import java.util.List;

// Keeps what a reply is answered: the value, "error <code> <message>" or "notImplemented".
class Recorder implements platformview.Reply {
    /**
     * Holds replies in arrival order.
     */
    final List<Object> got = new ArrayList<>();

    public void success(Object result) {
        got.add(result);
    }

    public void error(String code, String message, Object details) {
        got.add("error " + code + " " + message);
    }

    public void notImplemented() {
        got.add("notImplemented");
    }
}
