/*
 * A named channel over a message bus: handlers are registered under the channel's name, and invoke
 * wraps the method and arguments in a kind-0 Tuple for the bus.
 */
package channels;

import java.util.HashMap;
import java.util.Map;

import core.Tuple;
import plugin.MessageBus;

public class Channel {
    private final MessageBus bus;
    private final String name;

    public Channel(MessageBus bus, String name, plugin.CallCodec codec, int kind) {
        this.bus = bus;
        this.name = name;
    }

    public void setHandler(plugin.MethodHandler handler) {
        bus.setHandler(name, handler);
    }

    public void invoke(String method, Object arguments) {
        bus.invoke(name, new Tuple(0, method, arguments));
    }

    public void notifyAdLoaded(int adId, Object responseInfo) {
        // The map has the shape that Tuple.onPaidEvent also sends under onAdEvent: the ad's id,
        // the event name, then the event's own data.
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("adId", adId);
        arguments.put("eventName", "onAdLoaded");
        arguments.put("responseInfo", responseInfo);
        invoke("onAdEvent", arguments);
    }
}
