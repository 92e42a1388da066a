/*
 * Drives platform-view, restoration and sensitive-content method calls end to end. Each test binds
 * a ChannelHandler of one kind to a Channel on a shared EngineMessenger, sends Tuples through
 * dispatch and reads the answers from the Recorder. Replies are recorded in the order the calls
 * are answered, so assertions compare reply.got by position with the calls sent. In two tests the
 * target has no handler at first, and those first calls get no reply at all.
 */
package app.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Size;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import channels.Channel;
import core.Tuple;
import embedding.EngineMessenger;
import platformview.CreationRequest;
import platformview.PlatformViewHandler;
import platformview.ResizeCallback;
import platformview.ResizeRequest;
import platformview.StateStore;
import platformview.TouchEvent;
import plugin.CallCodec;
import sensitivechannel.SensitivityChannel;
import sensitivity.SensitivityHandler;

@RunWith(RobolectricTestRunner.class)
public class PlatformChannelsTest {
    final EngineMessenger messenger = new EngineMessenger();
    /**
     * Shared by every send in a test, so got accumulates across all calls and indexes in
     * assertions count from the first reply.
     */
    final Recorder reply = new Recorder();

    void register(String channel, int kind, Object target) {
        // Binds a handler of the given kind to the named channel with the standard codec.
        new Channel(messenger, channel, CallCodec.STANDARD, 6).setHandler(new ChannelHandler(kind, target));
    }

    void send(String channel, String method, Object arguments) {
        messenger.dispatch(channel, new Tuple(0, method, arguments), reply);
    }

    @Test
    public void platformViews() {
        List<Object> calls = new ArrayList<>();
        long[] texture = {1003};
        // The platform view handler is read from holder.second. While it is null, the clearFocus
        // call below is dropped without any reply.
        Tuple holder = new Tuple(0, null, null);
        register("v", 8, holder);
        send("v", "clearFocus", 3);
        assertTrue(reply.got.isEmpty());
        holder.second = new PlatformViewHandler() {
            public void clearFocus(int viewId) {
                // Throwing here lets the last clearFocus show how a handler exception turns into
                // an error reply.
                throw new IllegalStateException("no view " + viewId);
            }

            public void createHybridView(CreationRequest request) {
                calls.add(request);
            }

            public long createView(CreationRequest request) {
                calls.add(request);
                return texture[0];
            }

            public void dispose(int viewId) {
                calls.add("dispose " + viewId);
            }

            public void offset(int viewId, double top, double left) {
                calls.add("offset " + viewId + " " + top + " " + left);
            }

            public void resize(ResizeRequest request, ResizeCallback callback) {
                // A zero width passes null to the callback, which the channel answers with the
                // resize error.
                callback.run(request.width > 0 ? new Size((int) request.width, (int) request.height) : null);
            }

            public void setDirection(int viewId, int direction) {
                calls.add("direction " + viewId + " " + direction);
            }

            public void synchronizeToNativeViewHierarchy(boolean yes) {
                calls.add("sync " + yes);
            }

            public void onTouch(TouchEvent event) {
                calls.add("touch " + event.viewId + " " + event.xPrecision + " " + event.motionEventId);
            }
        };
        // Mutable, so later steps can add the hybrid and hybridFallback flags to the same request.
        Map<String, Object> create = new HashMap<>(Map.of("id", 3, "viewType", "webview", "width", 100.0, "height", 50.0, "direction", 0));
        send("v", "create", create);
        CreationRequest request = (CreationRequest) calls.remove(0);
        // With no hybrid flags, createView gets top and left of 0.0, displayMode 1 and null
        // params, and the reply is the texture id 1003.
        assertEquals(Arrays.asList(3, "webview", 0.0, 0.0, 100.0, 50.0, 0, 1, null), Arrays.asList(request.viewId, request.viewType, request.top, request.left, request.width, request.height, request.direction, request.displayMode, request.params));
        create.put("hybrid", true);
        send("v", "create", create);
        // With hybrid set, createHybridView gets displayMode 3 and width stays 0.0. The reply is
        // null.
        request = (CreationRequest) calls.remove(0);
        assertEquals(Arrays.asList(3, 3, 0.0), Arrays.asList(request.viewId, request.displayMode, request.width));
        create.put("hybrid", false);
        create.put("hybridFallback", true);
        // A createView result of -2 with hybridFallback set records displayMode 2, and the reply
        // is null rather than a texture id.
        texture[0] = -2;
        send("v", "create", create);
        assertEquals(2, ((CreationRequest) calls.remove(0)).displayMode);
        create.put("hybridFallback", false);
        // The same -2 result without the fallback flag throws an AssertionError out of dispatch,
        // and no reply is recorded.
        assertThrows(AssertionError.class, () -> send("v", "create", create));
        calls.clear();
        send("v", "dispose", Map.of("id", 3));
        send("v", "offset", Map.of("id", 3, "top", 1.0, "left", 2.0));
        send("v", "resize", Map.of("id", 3, "width", 20.0, "height", 10.0));
        send("v", "resize", Map.of("id", 3, "width", 0.0, "height", 10.0));
        send("v", "setDirection", Map.of("id", 3, "direction", 1));
        send("v", "synchronizeToNativeViewHierarchy", true);
        // Touch fields travel as a positional list. viewId 3 comes from index 0, xPrecision 1.5
        // from index 9 and motionEventId 99 from the last index, 15.
        send("v", "touch", Arrays.asList(3, 1, 2L, 0, 1, null, null, 0, 0, 1.5, 1.0, 0, 0, 0, 0, 99));
        send("v", "scroll", null);
        send("v", "clearFocus", 3);
        assertEquals(List.of("dispose 3", "offset 3 1.0 2.0", "direction 3 1", "sync true", "touch 3 1.5 99"), calls);
        // Replies so far: 1003 and nulls for the other creates and the void calls. A resize
        // answers the callback's size as integer width and height, while a null size becomes an
        // error with code "error". The unknown scroll gets notImplemented.
        assertEquals(Arrays.asList(1003L, null, null, null, null, Map.of("width", 20, "height", 10), "error error Failed to resize the platform view", null, null, null, "notImplemented"), reply.got.subList(0, 11));
        // The exception from clearFocus comes back as an error whose text contains its class and
        // message.
        assertTrue(((String) reply.got.get(11)).contains("IllegalStateException: no view 3"));
    }

    @Test
    public void restoration() {
        StateStore store = new StateStore();
        register("flutter/restoration", 9, store);
        send("flutter/restoration", "put", new byte[]{1, 2, 3});
        send("flutter/restoration", "get", null);
        // With waitForData set, the next get is held back, so only put and the first get have
        // replied at this check.
        store.waitForData = true;
        send("flutter/restoration", "get", null);
        assertEquals(2, reply.got.size());
        // The first setData answers the held get with enabled true and data {4}. The second
        // setData triggers no further reply.
        store.setData(new byte[]{4});
        store.setData(new byte[]{5});
        // restore gets notImplemented on this channel.
        send("flutter/restoration", "restore", null);
        assertEquals(null, reply.got.get(0));
        assertArrayEquals(new byte[]{1, 2, 3}, (byte[]) ((Map) reply.got.get(1)).get("data"));
        assertEquals(true, ((Map) reply.got.get(2)).get("enabled"));
        assertArrayEquals(new byte[]{4}, (byte[]) ((Map) reply.got.get(2)).get("data"));
        assertEquals("notImplemented", reply.got.get(3));
        assertEquals(4, reply.got.size());
    }

    @Test
    public void sensitiveContent() {
        SensitivityChannel channel = new SensitivityChannel();
        register("s", 10, channel);
        // With no handler set, the call is dropped and nothing is recorded.
        send("s", "SensitiveContent.setContentSensitivity", 1);
        assertTrue(reply.got.isEmpty());
        int[] level = {0};
        channel.handler = new SensitivityHandler() {
            public void setSensitivity(int value) {
                level[0] = value;
            }

            public int getSensitivity() {
                return level[0];
            }
        };
        send("s", "SensitiveContent.setContentSensitivity", 1);
        assertEquals(1, level[0]);
        // Index 5 is rejected with an error naming it. The two gets answer 1 while the level is 1
        // and 3 once the handler reports 7, so the value is mapped before it is returned.
        send("s", "SensitiveContent.setContentSensitivity", 5);
        send("s", "SensitiveContent.getContentSensitivity", null);
        level[0] = 7;
        send("s", "SensitiveContent.getContentSensitivity", null);
        send("s", "SensitiveContent.isSupported", null);
        send("s", "SensitiveContent.other", null);
        assertEquals(Arrays.asList(null, "error error contentSensitivityIndex 5 not known to the SensitiveContentChannel.", 1, 3, true, "notImplemented"), reply.got);
    }
}
