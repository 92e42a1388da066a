package core;

import java.util.HashMap;
import java.util.Map;

import app.bridge.ChannelHandler;
import platformview.Reply;

// A pair picked by kind: a method call (method name, arguments), the platform-views holder,
// the keyboard channel's handler (first is its ChannelHandler) or, as kind 17, the paid-event
// listener of a native ad (first the channel, second the holder).
public class Tuple implements plugin.MethodHandler {
    public final int kind;
    public Object first, second;

    public Tuple(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public Tuple(Object first) {
        // One-value form: kind 0, with second null.
        this(0, first, null);
    }

    @Override
    public void handleMethodCall(Tuple call, Reply reply) {
        // Only getKeyboardState is answered; every other method replies notImplemented.
        if (!"getKeyboardState".equals(call.first)) {
            reply.notImplemented();
            return;
        }
        Object pressedKeys = ((ChannelHandler) first).target;
        // Answers an empty map when no pressed keys are held, never null.
        reply.success(pressedKeys != null ? pressedKeys : new HashMap());
    }

    public void onPaidEvent(long valueMicros, int precision, String currencyCode) {
        Map<String, Object> arguments = new HashMap<>();
        // Needs second to be the NativeAdHolder and first the Channel, as kind 17 sets them.
        arguments.put("adId", ((ads.NativeAdHolder) second).adId);
        arguments.put("eventName", "onPaidEvent");
        arguments.put("valueMicros", valueMicros);
        arguments.put("precision", precision);
        arguments.put("currencyCode", currencyCode);
        ((channels.Channel) first).invoke("onAdEvent", arguments);
    }
}
