/*
 * Robolectric tests that send method calls on named channels through an EngineMessenger and check,
 * in order, what each handler answered into reply.got. Handlers set up by constructing a
 * ChannelHandler with the messenger read their target on every call. Several tests therefore call
 * once with no target and expect no answer, then assign a target and call again. A channel with no
 * handler answers notImplemented.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.window.BackEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import core.Tuple;
import embedding.EngineMessenger;
import webkit.CursorHandler;
import webkit.SpellChecker;

@RunWith(RobolectricTestRunner.class)
public class EngineChannelsTest {
    final EngineMessenger messenger = new EngineMessenger();
    final Recorder reply = new Recorder();

    void send(String channel, String method, Object arguments) {
        messenger.dispatch(channel, new Tuple(0, method, arguments), reply);
    }

    @Test
    public void backGesture() {
        new ChannelHandler(messenger, 0);
        send("flutter/backgesture", "startBackGesture", null);
        // List.of rejects null elements, so Arrays.asList builds the expected single null answer.
        assertEquals(Arrays.asList((Object) null), reply.got);
        assertEquals(Map.of("touchOffset", List.of(10f, 20f), "progress", 0.5f, "swipeEdge", 0), ChannelHandler.backEventToMap(new BackEvent(10f, 20f, 0.5f, BackEvent.EDGE_LEFT)));
        // A NaN touch coordinate leaves no touchOffset value in the map.
        assertNull(ChannelHandler.backEventToMap(new BackEvent(Float.NaN, 20f, 0.5f, BackEvent.EDGE_LEFT)).get("touchOffset"));
    }

    @Test
    public void mouseCursor() {
        ChannelHandler handler = new ChannelHandler(messenger, 7);
        send("flutter/mousecursor", "activateSystemCursor", Map.of("kind", "click"));
        // Without a target, the call is dropped and the reply is never answered.
        assertTrue(reply.got.isEmpty());
        List<String> kinds = new ArrayList<>();
        handler.target = (CursorHandler) kinds::add;
        send("flutter/mousecursor", "activateSystemCursor", Map.of("kind", "click"));
        handler.target = (CursorHandler) kind -> {
            throw new IllegalStateException("no cursor");
        };
        send("flutter/mousecursor", "activateSystemCursor", Map.of("kind", "click"));
        assertEquals(List.of("click"), kinds);
        // The thrown exception becomes an error reply with code "error" and its message after the
        // fixed prefix.
        assertEquals(List.of(true, "error error Error when setting cursors: no cursor"), reply.got);
    }

    @Test
    public void spellCheck() {
        ChannelHandler handler = new ChannelHandler(messenger, 11);
        send("flutter/spellcheck", "SpellCheck.initiateSpellCheck", List.of("en_US", "speling"));
        assertTrue(reply.got.isEmpty());
        handler.target = (SpellChecker) (locale, text, answer) -> answer.success(locale + ":" + text);
        send("flutter/spellcheck", "SpellCheck.initiateSpellCheck", List.of("en_US", "speling"));
        send("flutter/spellcheck", "SpellCheck.other", null);
        // An unknown SpellCheck method answers notImplemented and never reaches the checker.
        assertEquals(List.of("en_US:speling", "notImplemented"), reply.got);
    }

    @Test
    public void keyboard() {
        ChannelHandler handler = new ChannelHandler(messenger);
        send("flutter/keyboard", "getKeyboardState", null);
        handler.target = Map.of(4294967297L, 97L);
        send("flutter/keyboard", "getKeyboardState", null);
        send("flutter/keyboard", "other", null);
        // Without a target the keyboard state comes back as an empty map; once a target is set,
        // the target map itself is the answer.
        assertEquals(List.of(Map.of(), Map.of(4294967297L, 97L), "notImplemented"), reply.got);
    }

    @Test
    public void errorReply() {
        new ChannelHandler(3, reply).onMessage(new remote.ErrorInfo(404, "Not found"));
        // The error info's code and message become the reply's error code and message.
        assertEquals(List.of("error 404 Not found"), reply.got);
    }

    @Test
    public void channelWithoutHandler() {
        send("flutter/none", "anything", null);
        // A channel that nobody registered still answers, with notImplemented.
        assertEquals(List.of("notImplemented"), reply.got);
    }
}
