/*
 * Covers MultiCallback in player and session roles. It forwards listener events and load
 * statistics, matches views by class, applies connection and state updates to a ControllerImpl,
 * rates codecs by MIME type, bridges deferred tasks to futures and routes session command results.
 * impl builds a controller over a SessionController that counts notifications in notes. result
 * builds a ConnectionResult whose binder can be made to fail linkToDeath. Each impl call replaces
 * sc, so sc follows the most recent controller.
 */
package app.webview;

import static org.junit.Assert.*;

import analytics.*;
import android.app.*;
import android.content.*;
import android.media.session.*;
import android.os.*;
import android.widget.*;
import codec.*;
import collect.*;
import coroutines.*;
import futures.*;
import java.util.*;
import java.util.concurrent.*;
import media.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import playback.*;
import results.*;
import session.*;
import source.*;
import text.*;
import util.*;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    Context ctx = RuntimeEnvironment.getApplication();
    SessionController sc;
    int notes;
    /**
     * Throws any Throwable, checked ones included, without declaring it, because T is inferred as
     * an unchecked type at the call site. B uses it to throw RemoteException.
     */
    static <T extends Throwable> void raise(Throwable t) throws T { throw (T) t; }

    static class B extends Binder {
        boolean dead; DeathRecipient r;
        /**
         * When dead is set, linking fails. Otherwise the recipient is kept in r so tests can check
         * which one was linked.
         */
        public void linkToDeath(DeathRecipient d, int f) { if (dead) raise(new RemoteException()); r = d; }
    }

    ControllerImpl impl() {
        sc = new SessionController(new Handler(Looper.getMainLooper()), () -> notes++);
        // uid 5 and package "p" reappear as the connected token's fields in controllerUpdates.
        return new ControllerImpl(ctx, new SessionToken(new TokenInfo(5, 0, 0, "p", null, null, null)), sc);
    }

    void up(int k, Object p, ControllerImpl c) { new MultiCallback(k, p).updateState(c); }

    PendingIntent pi(int k) { return PendingIntent.getActivity(ctx, k, new Intent(), PendingIntent.FLAG_IMMUTABLE); }

    ConnectionResult result(boolean dead) {
        ConnectionResult r = new ConnectionResult(); B b = new B();
        b.dead = dead; r.sessionBinder = () -> b; r.sessionActivity = pi(1);
        // Session and player commands overlap only in 2, which becomes the controller's available
        // player commands.
        r.sessionCommands = Set.of("a"); r.playerCommandsFromSession = Set.of(1, 2); r.playerCommandsFromPlayer = Set.of(2, 3);
        r.commandButtons = r.mediaButtonPreferences = List.of(); r.availableButtons = new FixedList();
        r.playerInfo = new PlayerInfo(new PositionSnapshot(10, 0));
        r.platformToken = new MediaSession(ctx, "t").getSessionToken();
        return r;
    }

    // kinds 10-16, wrong target
    @Test public void playerEvents() {
        Object[] got = new Object[3];
        PlayerListener l = new PlayerListener() {
            public void onCues(CueSet c) { got[0] = c; }
            public void onStateChanged(int s) { got[1] = s; }
            public void onMediaInfoChanged(MediaInfo i) { got[2] = i; }
        };
        CueSet cues = new CueSet(); MediaInfo mi = new MediaInfo(); PlayerState st = new PlayerState();
        (st.info = new PlaybackInfo()).currentValue = 3;
        Object[] in = {cues, st, mi};
        // Kinds 10, 11 and 12 deliver the cues, the state's current value 3 and the media info to
        // the listener.
        for (int i = 0; i < 3; i++) new MultiCallback(10 + i, in[i]).apply(l);
        assertArrayEquals(new Object[] {cues, 3, mi}, got);
        LoadStats s = new LoadStats(); CounterDelta d = new CounterDelta();
        s.count = 1; s.amount = 2; d.count = 2; d.amount = 5;
        // A delta adds its count and amount to the stats: 1 + 2 = 3 and 2 + 5 = 7.
        new MultiCallback(new EventSource(), d).apply(s);
        assertEquals(3, s.count); assertEquals(7, s.amount);
        LoadEvent e = new LoadEvent(); e.dataType = 4;
        new MultiCallback(new EventSource(), null, e, null, false).apply(s);
        // Kind 10 applied to a LoadStats target throws ClassCastException.
        assertEquals(4, s.dataType); assertThrows(ClassCastException.class, () -> new MultiCallback(10, cues).apply(s));
    }

    // subclass, other, null, empty
    @Test public void viewMatch() {
        // Button extends TextView, so it matches. ImageView, null and an empty class list do not.
        MultiCallback m = new MultiCallback(0, new Class[] {TextView.class}); Button b = new Button(ctx);
        assertTrue(m.matchesAnyClass(b));
        assertFalse(m.matchesAnyClass(new ImageView(ctx)));
        assertFalse(m.matchesAnyClass(null));
        assertFalse(new MultiCallback(0, new Class[0]).matchesAnyClass(b));
    }

    // connect, kinds 20-22, repeat, dead
    @Test public void controllerUpdates() {
        // Kind 23 connects the controller: it copies fields from the result and links the
        // controller's deathRecipient to the session binder.
        ControllerImpl c = impl(); ConnectionResult r = result(false); up(23, r, c);
        TokenInfo t = c.connectedToken; assertTrue(sc.connected); assertSame(r.sessionActivity, c.sessionActivity);
        assertSame(r.sessionCommands, c.sessionCommands); assertEquals(Set.of(2), c.availablePlayerCommands);
        assertEquals(r.platformToken, c.mediaController.getSessionToken());
        assertSame(c.deathRecipient, ((B) r.sessionBinder.asBinder()).r);
        assertEquals(List.of(5, "p", r.sessionBinder, r.platformToken),
                List.of(t.uid(), t.packageName(), t.sessionBinder, t.platformToken()));
        PositionSnapshot old = r.playerInfo.positionSnapshot, next = new PositionSnapshot(20, 0);
        // Neither of these two snapshots, nor one sent while pendingRequests is non-empty,
        // replaces the original. next is stored only after the requests are cleared.
        up(20, new PositionSnapshot(10, 0), c); up(20, new PositionSnapshot(20, 1), c);
        c.pendingRequests.add(1); up(20, next, c);
        assertSame(old, c.playerInfo.positionSnapshot);
        c.pendingRequests.clear(); up(20, next, c);
        assertSame(next, c.playerInfo.positionSnapshot);
        PendingIntent p2 = pi(2); new MultiCallback(0, p2).updateState(c);
        assertSame(p2, c.sessionActivity);
        Bundle x = new Bundle(); x.putString("k", "v");
        // Kind 22 stores the extras, copies them into mediaMetadata and turns a null
        // playlistMetadata into an empty list.
        c.playlistMetadata = null; up(22, x, c);
        assertSame(x, c.sessionExtras); assertEquals("v", c.mediaMetadata.get("k"));
        assertEquals(List.of(), c.playlistMetadata);
        // After both kind-22 updates notes is 1, so only one of them notified.
        up(22, new Bundle(x), c); assertEquals(1, notes);
        // Connecting an already connected controller releases the session and keeps the first
        // binder.
        up(23, result(false), c); assertTrue(sc.released);
        assertSame(r.sessionBinder, c.sessionBinder);
        // A fresh controller whose binder is dead fails to connect: the session is released and
        // not connected, and later updates leave its state unchanged.
        up(23, result(true), c = impl());
        assertTrue(sc.released); assertFalse(sc.connected);
        up(20, next, c); new MultiCallback(0, p2).updateState(c);
        assertNotSame(next, c.playerInfo.positionSnapshot); assertNotSame(p2, c.sessionActivity);
    }

    // own/alternative MIME, adaptive
    @Test public void codecChoice() {
        TrackFormat f = new TrackFormat();
        String h = "video/hevc", dv = f.sampleMimeType = "video/dolby-vision";
        MultiCallback m = new MultiCallback(0, f);
        // The format's own MIME type with adaptive support scores 1, and so does hevc. hevc
        // without adaptive support scores 0, as does an unrelated MIME type.
        assertEquals(1, m.matchesRequest(new CodecDetails(dv, true)));
        assertEquals(1, m.matchesRequest(new CodecDetails(h, true)));
        assertEquals(0, m.matchesRequest(new CodecDetails(h, false)));
        assertEquals(0, m.matchesRequest(new CodecDetails("video/avc", true)));
    }

    // value, failure, cancellation
    @Test public void deferredToFuture() {
        DeferredTask[] d = new DeferredTask[3]; Completer[] c = new Completer[3];
        // Returns a fixed description string and ties each completer to its task, so later
        // completions reach the futures.
        for (int i = 0; i < 3; i++) assertEquals("Deferred.asListenableFuture",
                new MultiCallback(0, d[i] = new DeferredTask()).toListenableFuture(c[i] = new Completer()));
        Exception e = new Exception();
        // A value, an exception and a cancellation reach the futures as the result, the same
        // exception and a CancellationException failure.
        d[0].complete("v"); d[1].completeExceptionally(e); d[2].completeExceptionally(new CancellationException());
        assertEquals("v", c[0].getFuture().result);
        assertSame(e, c[1].getFuture().failure);
        assertTrue(c[2].getFuture().failure instanceof CancellationException);
    }

    // forward then result; released
    @Test public void sessionCommand() {
        List<Object> log = new ArrayList<>();
        SessionHolder h = new SessionHolder(); h.control = s -> {};
        CallerInfo ci = (seq, res) -> log.add(seq + ":" + res.code);
        // Outer kind 0 wraps an inner kind-1 callback that logs whatever it receives.
        MultiCallback m = new MultiCallback(0, new MultiCallback(1, (ValueConsumer) log::add));
        // Both calls return ResultValue.NONE. While the session is live, the control goes to the
        // inner callback and the caller gets sequence 7 with code 0. After release nothing is
        // logged.
        assertSame(ResultValue.NONE, m.handleResult(h, ci, 7));
        assertEquals(List.of(h.control, "7:0"), log);
        h.released = true;
        assertSame(ResultValue.NONE, m.handleResult(h, ci, 7));
        assertEquals(2, log.size());
    }
}
