/*
 * Exercises ChannelHandler and MultiCallback objects that each take a numeric kind and a target.
 * It covers WebVTT cues in MP4 boxes, single-event cue lookup, preparing a merged source, delayed
 * submenu opening, combining results, subtitle sample output and caption extraction. Inputs are
 * built with the box, text and concat helpers from HostExample. Results are often packed into one
 * list, so a single assertEquals checks several fields at once. Robolectric's main looper lets
 * menuHover move time forward through idle.
 */
package app.bridge;

import static example.HostExample.*;
import static org.junit.Assert.*;

import android.os.*;
import android.text.*;
import android.text.style.*;
import app.webview.*;
import collect.*;
import concurrent.*;
import java.util.*;
import media.*;
import mediasource.*;
import menu.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import subtitle.*;
import text.*;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    /**
     * One above Long.MIN_VALUE; parse requires the emitted cue list to carry this value as both
     * its start time and its duration.
     */
    static long U = Long.MIN_VALUE + 1;

    /**
     * Parses only b[off, off + len) and collects whatever the parser emits. Exactly one
     * TimedCueList must come out, and its cues are returned for further checks.
     */
    static List<SubtitleCue> parse(byte[] b, int off, int len) {
        var out = new ArrayList<>();
        new ChannelHandler(25).parseWebVtt(b, off, len, null, out::add);
        var l = (TimedCueList) out.get(0);
        assertEquals(List.of(U, U, 1), List.of(l.startTimeUs, l.durationUs, out.size()));
        return l.cues;
    }

    // MP4 WebVTT cues, empty cue, short header
    @Test
    public void webVtt() {
        // Three leading and two trailing padding bytes lie outside the window given to parse, so
        // the parser must respect the offset and length. The free box between the two vttc boxes
        // must produce no cue.
        var b = concat(new byte[3], box("vttc", box("sttg", text("align:start line:0")), box("payl", text("<b>Hello</b> &amp; bye"))),
                box("free", text("x")), box("vttc", box("payl", text("World"))), new byte[2]);
        var l = parse(b, 3, b.length - 5);
        SubtitleCue c = l.get(0), w = l.get(1);
        var s = (Spanned) c.text;
        var st = s.getSpans(0, 99, StyleSpan.class);
        assertEquals(List.of(2, "Hello & bye", 1, 1, 0, 5, "start", 0f, "World", "center", Float.NaN),
                List.of(l.size(), "" + s, st.length, st[0].getStyle(), s.getSpanStart(st[0]), s.getSpanEnd(st[0]), c.align, c.line, "" + w.text, w.align, w.line));
        // A vttc box that is only its 8-byte header, with no payl child, still yields one cue, and
        // its text is empty.
        assertEquals("", "" + parse(box("vttc"), 0, 8).get(0).text);
        // Four bytes are fewer than the 8-byte box header, so the parser rejects them with this
        // message.
        assertEquals("Incomplete Mp4Webvtt Top Level box header found.",
                assertThrows(IllegalArgumentException.class, () -> parse(new byte[4], 0, 4)).getMessage());
    }

    // Single-event cues; copyItems
    @Test
    public void singleEvent() {
        var cues = List.of("c");
        ChannelHandler h = new ChannelHandler(2, cues), c = new ChannelHandler(20);
        // For this handler, checkOffset(-1) is 0 and checkOffset(0) is -1. Position index 0 maps
        // to time 0, and index 1 throws on the next line.
        assertEquals(List.of(0, -1, 0L), List.of(h.checkOffset(-1), h.checkOffset(0), h.getPosition(0)));
        assertThrows(IllegalArgumentException.class, () -> h.getPosition(1));
        // Time 5 returns the very list instance passed to the constructor, while time -1 returns
        // an empty list.
        assertSame(cues, h.getItems(5));
        assertEquals(List.of(), h.getItems(-1));
        // copyItems gives an empty list for an empty target. After the target is mutated, it
        // returns an equal list that is a different object, so the copy can change without
        // touching target.
        assertEquals(List.of(), c.copyItems());
        ((List) c.target).add("x");
        var copy = c.copyItems();
        assertEquals(List.of("x"), copy);
        assertNotSame(c.target, copy);
    }

    // Merged source prepare and detach
    @Test
    public void mergedSource() {
        var log = new ArrayList<>();
        var m = new MergedSource();
        // Load requests log the source itself and onPrepared logs a one-element list of it, so the
        // log shows which events fired and in what order.
        m.callback = new SourceCallback() {
            public void onLoadRequested(MergedSource s) { log.add(s); }
            public void onPrepared(MergedSource s) { log.add(List.of(s)); }
        };
        var t = new TrackSet[5];
        Arrays.setAll(t, i -> new TrackSet());
        ChildSource a = new ChildSource(), b = new ChildSource();
        a.trackGroups = new source.TrackSetList(Arrays.copyOf(t, 2));
        b.trackGroups = new source.TrackSetList(Arrays.copyOfRange(t, 2, 5));
        m.children = new ChildSource[]{a, b};
        // With pendingCount at 2, the first rebuildSources leaves trackGroups unset. The second
        // concatenates both children's groups, 2 plus 3 giving 5, in child order and by identity.
        m.pendingCount = 2;
        var h = new ChannelHandler(3, m);
        h.rebuildSources();
        assertNull(m.trackGroups);
        h.rebuildSources();
        assertEquals(5, m.trackGroups.length);
        for (int i = 0; i < 5; i++) assertSame(t[i], m.trackGroups.get(i));
        // Detaching a child after preparation reaches onLoadRequested, so the log holds the
        // prepared marker first and then the bare source.
        h.onDetach(a);
        assertEquals(List.of(List.of(m), m), log);
    }

    // Menu hover: delay, unshown menu, cancel
    @Test
    public void menuHover() {
        var p = new CascadingPopup();
        MenuModel m1 = new MenuModel(), m2 = new MenuModel(), sub = new MenuModel();
        p.shownMenus.addAll(List.of(new ShownMenu(m1), new ShownMenu(m2)));
        var e = new MenuEntry();
        // m2 starts open, and e is an enabled entry in m1 whose submenu is sub.
        e.enabled = m2.open = true;
        e.subMenu = sub;
        var h = new ChannelHandler(4, p);
        // Hovering e in m1 schedules the submenu. Nothing changes after 199 ms; at 200 ms m2
        // closes and sub opens.
        h.postDelayed(m1, e);
        idle(199);
        assertTrue(m2.open && !sub.open);
        idle(1);
        assertTrue(!m2.open && sub.open);
        m2.open = !(sub.open = false);
        h.postDelayed(m1, e);
        // A second post for a menu that is not in shownMenus leaves nothing changed after 999 ms,
        // so the earlier post for m1 never ran.
        h.postDelayed(new MenuModel(), e);
        idle(999);
        assertTrue(m2.open && !sub.open);
        var ran = new boolean[1];
        h.postDelayed(m1, e);
        // A foreign callback with token "x" is due at the same 200 ms. cancelPending must remove
        // only the hover callback, so m2 stays open while the foreign one still runs.
        p.handler.postAtTime(() -> ran[0] = true, "x", SystemClock.uptimeMillis() + 200);
        h.cancelPending(m1, e);
        idle(999);
        assertTrue(m2.open && ran[0]);
    }

    /**
     * Advances the main looper's clock by ms and runs every callback due by then.
     */
    static void idle(long ms) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    // combineResults: valued, empty, null
    @Test
    public void mediaItems() {
        MediaEntry a = new MediaEntry(), b = new MediaEntry();
        a.value = b.value = 1;
        // A list whose entries all have values completes with that same list as its result, and so
        // does an empty list. One null value, set below, makes it complete with an
        // UnsupportedOperationException instead.
        for (var f : new FixedList[]{new FixedList(a, b), new FixedList()}) {
            var v = (BaseValue) ChannelHandler.combineResults(f);
            assertTrue(v.done && v.result == f);
        }
        b.value = null;
        var v = (BaseValue) ChannelHandler.combineResults(new FixedList(a, b));
        assertTrue(v.done && v.failure instanceof UnsupportedOperationException);
    }

    // accept: sample queue, list, surface
    @Test
    public void subtitleSamples() {
        var q = new SampleQueue();
        var cues = List.of(new SubtitleCue("Hi", null, 1, 2, 3, "start"));
        var c = new TimedCueList(5, 10, cues);
        // Three accepts with output start times U, 15 and 16. All three land in samples, but only
        // the first two, up to 15 (the list's start 5 plus duration 10), land in written.
        for (var start : new long[]{U, 15, 16}) {
            q.outputStartTimeUs = start;
            new MultiCallback(7, q).accept(c);
        }
        assertEquals(3, q.samples.size());
        assertEquals(q.samples.subList(0, 2), q.written);
        // The sample time is the list's start, 5, and the data equals CueSerializer's encoding of
        // duration 10 and the cues.
        assertEquals(5, q.samples.get(0).timeUs);
        assertArrayEquals(CueSerializer.INSTANCE.serialize(10, cues), q.samples.get(0).data);
        var lb = new ListBuilder();
        new MultiCallback(8, lb).accept(c);
        assertEquals(List.of(c), lb.items);
        Object[] got = {1};
        // With a null target, accept calls the control with null, overwriting the initial 1.
        new MultiCallback(9, null).accept((session.MediaControl) x -> got[0] = x);
        assertNull(got[0]);
    }

    // Captions from SEI and cc_data
    @Test
    public void captions() {
        // Two leading bytes, then six payload bytes; each output must receive only those six.
        byte[] cc = {0x42, -1, 1, 2, 3, 4, 5, 6};
        SampleQueue[] qs = {new SampleQueue(), new SampleQueue()};
        var s = new readers.CaptionSource();
        s.outputs = qs;
        for (var k : new int[]{4, 5, 0}) {
            // Kinds 4 and 5 wrap cc in a header containing "GA94" for the kind-18 callback, and k
            // 0 passes cc bare to the kind-0 callback.
            byte[] b = k > 0 ? concat(new byte[]{(byte) k, 16, -75, 0, 49}, text("GA94"), new byte[]{3}, cc) : cc;
            var r = new util.ByteReader();
            r.reset(b.length, b);
            new MultiCallback(k > 0 ? 18 : 0, s).dispatchEvent(99, r);
        }
        // The three dispatches leave two samples in each queue. Each sample is stamped with time
        // 99 and holds the six payload bytes.
        for (var q : qs) {
            assertEquals(2, q.written.size());
            for (var e : q.written) {
                assertEquals(99, e.timeUs);
                assertArrayEquals(new byte[]{1, 2, 3, 4, 5, 6}, e.data);
            }
        }
    }
}
