/*
 * Runs a sample host inside one Robolectric test. It wires ChannelHandlers of several kinds to one
 * EngineMessenger, sends a fixed sequence of calls on Flutter system channels and prints each
 * reply. It then parses a small WebVTT sample in MP4 boxes and prints its cues. Calls that reach
 * messenger.dart are printed as well. The public box, text and concat helpers build the byte
 * layouts that MediaTest also parses.
 */
package example;

import android.util.Size;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.bridge.ChannelHandler;
import channels.Channel;
import core.Tuple;
import embedding.EngineMessenger;
import platformview.CreationRequest;
import platformview.PlatformViewHandler;
import platformview.Reply;
import platformview.ResizeCallback;
import platformview.ResizeRequest;
import platformview.StateStore;
import platformview.TouchEvent;
import plugin.CallCodec;
import sensitivechannel.SensitivityChannel;
import sensitivity.SensitivityHandler;
import subtitle.TimedCueList;
import text.SubtitleCue;

// An example host: does the host's part (the engine's Dart side, its platform views and its
// settings), sends a few calls through the messenger and prints each reply.
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    @Test
    public void run() {
        EngineMessenger messenger = new EngineMessenger();
        // Prints each call passed to the Dart side with its method and arguments.
        messenger.dart = (call, reply) -> System.out.println("to Dart: " + call.first + " " + call.second);
        new ChannelHandler(messenger, 0);
        new ChannelHandler(messenger, 7).target = (webkit.CursorHandler) kind -> System.out.println("cursor: " + kind);
        // Answers with a one-element list built from the text and locale.
        new ChannelHandler(messenger, 11).target = (webkit.SpellChecker) (locale, text, reply) -> reply.success(Arrays.asList(text + " (" + locale + "): no suggestions"));
        new ChannelHandler(messenger).target = Map.of(4294967297L, 97L);
        // The Views handler goes into the Tuple's third constructor slot, its second field, where
        // kind 8 looks for it.
        new Channel(messenger, "flutter/platform_views", CallCodec.STANDARD, 6).setHandler(new ChannelHandler(8, new Tuple(0, null, new Views())));
        new Channel(messenger, "flutter/restoration", CallCodec.STANDARD, 6).setHandler(new ChannelHandler(9, new StateStore()));
        SensitivityChannel sensitive = new SensitivityChannel();
        sensitive.handler = new SensitivityHandler() {
            int level;

            public void setSensitivity(int level) {
                this.level = level;
            }

            public int getSensitivity() {
                return level;
            }
        };
        new Channel(messenger, "flutter/sensitivecontent", CallCodec.STANDARD, 6).setHandler(new ChannelHandler(10, sensitive));

        // Calls go out in this order and each reply prints as it arrives. The restoration get
        // prints the stored bytes, create prints texture 1003 and resize prints the new size.
        send(messenger, "flutter/backgesture", "startBackGesture", null);
        send(messenger, "flutter/mousecursor", "activateSystemCursor", Map.of("kind", "click"));
        send(messenger, "flutter/spellcheck", "SpellCheck.initiateSpellCheck", Arrays.asList("en_US", "speling"));
        send(messenger, "flutter/keyboard", "getKeyboardState", null);
        send(messenger, "flutter/restoration", "put", new byte[]{1, 2, 3});
        send(messenger, "flutter/restoration", "get", null);
        Map<String, Object> create = new HashMap<>(Map.of("id", 3, "viewType", "webview", "width", 100.0, "height", 50.0, "direction", 0));
        send(messenger, "flutter/platform_views", "create", create);
        send(messenger, "flutter/platform_views", "resize", Map.of("id", 3, "width", 200.0, "height", 80.0));
        send(messenger, "flutter/sensitivecontent", "SensitiveContent.setContentSensitivity", 1);
        send(messenger, "flutter/sensitivecontent", "SensitiveContent.getContentSensitivity", null);
        send(messenger, "flutter/unknown", "anything", null);

        // Two vttc boxes with no padding, so the whole array is passed to the parser.
        byte[] sample = concat(box("vttc", box("sttg", text("align:start line:0")), box("payl", text("<b>Hello</b> &amp; bye"))), box("vttc", box("payl", text("World"))));
        new ChannelHandler(25).parseWebVtt(sample, 0, sample.length, new subtitle.ParseOptions(), cues -> {
            for (SubtitleCue cue : ((TimedCueList) cues).cues) {
                System.out.println("cue: " + cue.text + " align " + cue.align + " line " + cue.line);
            }
        });
    }

    /**
     * Sends one call and prints its outcome. A map holding byte[] data, as restoration replies
     * carry, is printed as the bytes followed by its enabled value.
     */
    static void send(EngineMessenger messenger, String channel, String method, Object arguments) {
        messenger.dispatch(channel, new Tuple(0, method, arguments), new Reply() {
            public void success(Object result) {
                if (result instanceof Map && ((Map) result).get("data") instanceof byte[]) {
                    result = Arrays.toString((byte[]) ((Map) result).get("data")) + " " + ((Map) result).get("enabled");
                }
                System.out.println(channel + " " + method + " -> " + result);
            }

            public void error(String code, String message, Object details) {
                System.out.println(channel + " " + method + " -> error " + code + ": " + message);
            }

            public void notImplemented() {
                System.out.println(channel + " " + method + " -> not implemented");
            }
        });
    }

    // The host's platform views: each new view gets a texture numbered after it.
    static class Views implements PlatformViewHandler {
        public void clearFocus(int viewId) {}
        public void createHybridView(CreationRequest request) {}
        public long createView(CreationRequest request) {
            // View 3 gets texture 1003, the value the create call prints.
            return 1000 + request.viewId;
        }
        public void dispose(int viewId) {}
        public void offset(int viewId, double top, double left) {}
        public void resize(ResizeRequest request, ResizeCallback callback) {
            // Answers with the requested size truncated to int, so the callback never receives
            // null here.
            callback.run(new Size((int) request.width, (int) request.height));
        }
        public void setDirection(int viewId, int direction) {}
        public void synchronizeToNativeViewHierarchy(boolean yes) {}
        public void onTouch(TouchEvent event) {}
    }

    public static byte[] text(String text) {
        // UTF-8 bytes, used both for four-letter box types and for text payloads.
        return text.getBytes(StandardCharsets.UTF_8);
    }

    // An MP4 box: its size, its type, then its payload.
    public static byte[] box(String type, byte[]... payload) {
        byte[] body = concat(payload);
        // The big-endian size counts the 8-byte header, so box("vttc") alone is 8 bytes, as
        // MediaTest parses. A type longer than four bytes throws BufferOverflowException, and a
        // shorter one leaves zero bytes.
        byte[] header = java.nio.ByteBuffer.allocate(8).putInt(body.length + 8).put(text(type)).array();
        return concat(header, body);
    }

    public static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Parts are appended in order; no parts give an empty array.
        for (byte[] part : parts) {
            out.writeBytes(part);
        }
        return out.toByteArray();
    }
}
