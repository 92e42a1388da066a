/*
 * Checks the web-message listener kind of ChannelHandler. JSON session calls posted from a page
 * start and finish sessions on a service object, every accepted message gets a reply peer, and
 * malformed JSON is logged. Messages are dynamic proxies driven by InvocationHandlers: provider
 * answers each method by looking its name up in a map. The static FeatureFlags set controls how
 * payloads are read, so sessionMessages clears it before and after use.
 */
package app.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import java.lang.reflect.InvocationHandler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import com.google.android.gms.internal.ads.Zt;
import com.google.android.gms.internal.ads.gv;
import com.google.android.gms.internal.ads.kv;

@RunWith(RobolectricTestRunner.class)
public class WebMessagingTest {
    final List<Object> peers = new ArrayList<>();
    /**
     * Runs the Callable handed to the reply method at once and keeps its result, so peers gains
     * one entry per answered message.
     */
    final InvocationHandler replyProxy = (proxy, method, args) -> {
        peers.add(((Callable<?>) args[0]).call());
        return peers.get(peers.size() - 1);
    };

    // A provider object that answers each method by its name.
    static InvocationHandler provider(Object... namesAndAnswers) {
        Map<Object, Object> answers = new HashMap<>();
        for (int i = 0; i < namesAndAnswers.length; i += 2) {
            answers.put(namesAndAnswers[i], namesAndAnswers[i + 1]);
        }
        // Any method not named in namesAndAnswers answers null.
        return (proxy, method, args) -> answers.get(method.getName());
    }

    /**
     * Builds a message with json as its data and string payload, the given payload type, two ports
     * and an empty array buffer.
     */
    static InvocationHandler message(String json, int type) {
        return provider("getData", json, "getPorts", new InvocationHandler[]{provider(), provider()},
                "getMessagePayload", provider("getType", type, "getAsString", json, "getAsArrayBuffer", new byte[0]));
    }

    static String call(String method, String id) {
        return "{\"method\":\"" + method + "\",\"data\":{\"adSessionId\":\"" + id + "\"}}";
    }

    @Test
    public void sessionMessages() {
        Zt service = new Zt();
        service.t = new kv();
        ChannelHandler handler = new ChannelHandler(1, service);
        Uri origin = Uri.parse("https://example.com");
        FeatureFlags.supported.clear();
        handler.onPostMessage(null, message(call("startSession", "s1"), 1), origin, true, replyProxy);
        gv session = service.t.d.get("s1");
        assertFalse(session.finished);
        // With this flag set, type-0 messages are accepted. The type-1 message at the end is
        // rejected because an array buffer is expected.
        FeatureFlags.supported.add("WEB_MESSAGE_ARRAY_BUFFER");
        handler.onPostMessage(null, message(call("finishSession", "s1"), 0), origin, true, replyProxy);
        assertTrue(session.finished);
        assertFalse(service.t.d.containsKey("s1"));
        // A repeated finish, an unknown session id and broken JSON leave no session behind. The
        // broken JSON produces the parse error logged under the tag "Ads".
        handler.onPostMessage(null, message(call("finishSession", "s1"), 0), origin, true, replyProxy);
        handler.onPostMessage(null, message(call("pauseSession", "s2"), 0), origin, true, replyProxy);
        handler.onPostMessage(null, message("{method", 0), origin, true, replyProxy);
        assertTrue(service.t.d.isEmpty());
        assertEquals("Error parsing JS message in JavaScriptSessionService.", ShadowLog.getLogsForTag("Ads").get(0).msg);
        // All five messages handled so far got a reply peer, and the first is a ReplyProxy.
        assertEquals(5, peers.size());
        assertTrue(peers.get(0) instanceof ReplyProxy);
        IllegalStateException wrongType = assertThrows(IllegalStateException.class,
                () -> handler.onPostMessage(null, message(call("startSession", "s3"), 1), origin, true, replyProxy));
        assertEquals("Wrong data accessor type detected. ArrayBuffer expected, but got String", wrongType.getMessage());
        FeatureFlags.supported.clear();
    }

    @Test
    public void supportedFeatures() {
        // Compared in order: the listener feature comes first, then the array buffer.
        assertArrayEquals(new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"}, new ChannelHandler(1, null).getSupportedFeatures());
    }

    @Test
    public void paymentSetting() {
        List<Boolean> enabled = new ArrayList<>();
        // The flag is passed on to the settings boundary object, here a method reference that
        // records it.
        new ChannelHandler(1, (org.chromium.support_lib_boundary.WebSettingsBoundaryInterface) enabled::add).setPaymentEnabled(true);
        assertEquals(List.of(true), enabled);
    }
}
