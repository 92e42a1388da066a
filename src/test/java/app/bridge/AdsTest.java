/*
 * Robolectric tests for the ads side of ChannelHandler. They cover rendering a native ad into a
 * template view and reporting its events through a recording messenger, choosing the thread a load
 * runs on from two static flags, turning a load result or a failure into listener events, clearing
 * a view's media content, and writing a request to a binder service. Delegates that throw
 * RemoteException drive the failure paths. The tests check that such failures are logged under
 * "Ads" and not thrown, except for the binder call, which lets the exception out.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import adclient.PaidEventBridge;
import ads.NativeAdHolder;
import adspec.FontStyle;
import adspec.TemplateSpec;
import adspec.TemplateType;
import adspec.TextSpec;
import adstyle.TemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.P9;
import com.google.android.gms.internal.ads.Wk;
import com.google.android.gms.internal.ads.gx;
import com.google.android.gms.internal.ads.jD;
import com.google.android.gms.internal.ads.pd;
import com.google.android.gms.internal.ads.q9;
import com.google.android.gms.internal.ads.ya;
import embedding.EngineMessenger;
import taskapi.TaskSource;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Both overridden calls throw RemoteException("down"), so a test can pass this delegate in to
     * reach the code that handles a failed call.
     */
    static ya failingDelegate() {
        return new ya() {
            public void x3(PaidEventBridge listener) throws RemoteException {
                throw new RemoteException("down");
            }

            public void y4(Object mediaContent) throws RemoteException {
                throw new RemoteException("down");
            }
        };
    }

    @Test
    public void nativeAdShown() {
        EngineMessenger messenger = new EngineMessenger();
        List<Object> toDart = new ArrayList<>();
        // Every call sent out through the messenger is recorded as [method, arguments]; the reply
        // argument is ignored.
        messenger.dart = (call, reply) -> toDart.add(List.of(call.first, call.second));
        NativeAdHolder holder = new NativeAdHolder();
        holder.context = context;
        holder.channel = new channels.Channel(messenger, "ads", plugin.CallCodec.STANDARD, 6);
        holder.adId = 5;
        holder.templateSpec = new TemplateSpec();
        holder.templateSpec.templateType = TemplateType.MEDIUM;
        holder.templateSpec.mainBackground = new ColorDrawable(Color.RED);
        TextSpec primary = holder.templateSpec.primaryText = new TextSpec();
        primary.textColor = new ColorDrawable(Color.BLUE);
        primary.fontStyle = FontStyle.BOLD;
        primary.textSize = 14f;
        pd ad = new pd("info");
        // The spec sets only the template type, the main background and the primary text, so
        // primaryBackground and secondaryTypeface are expected to stay null.
        new ChannelHandler(holder).populateNativeAd(ad);
        TemplateView view = holder.templateView;
        assertSame(ad, view.nativeAd);
        assertEquals(Color.RED, ((ColorDrawable) view.getBackground()).getColor());
        TemplateStyle style = view.styles;
        assertEquals(Color.BLUE, style.primaryTextColor);
        assertSame(Typeface.DEFAULT_BOLD, style.primaryTypeface);
        assertEquals(14f, style.primaryTextSize, 0);
        assertNull(style.primaryBackground);
        assertNull(style.secondaryTypeface);
        // Fires the paid-event listener, reached through ad.a.listener, that populating the ad
        // left in place.
        ad.a.listener.onPaidEvent(1500, 2, "USD");
        assertEquals(List.of("onAdEvent", Map.of("adId", 5, "eventName", "onAdLoaded", "responseInfo", "info")), toDart.get(0));
        // The value is written as 1500L because Map equality tells Long from Integer, so the event
        // must carry it as a long.
        assertEquals(List.of("onAdEvent", Map.of("adId", 5, "eventName", "onPaidEvent", "valueMicros", 1500L, "precision", 2, "currencyCode", "USD")), toDart.get(1));
        pd failing = new pd("other");
        // With a delegate whose x3 throws, populating must still post exactly one event and log
        // the failure instead of throwing.
        failing.a = failingDelegate();
        new ChannelHandler(holder).populateNativeAd(failing);
        assertEquals(3, toDart.size());
        assertEquals("Failed to setOnPaidEventListener", ShadowLog.getLogsForTag("Ads").get(0).msg);
        // Clearing the weak reference held in target turns populateNativeAd into a no-op, so
        // nothing more reaches toDart.
        ChannelHandler collected = new ChannelHandler(new NativeAdHolder());
        ((WeakReference) collected.target).clear();
        collected.populateNativeAd(ad);
        assertEquals(3, toDart.size());
    }

    @Test
    public void loadAd() throws InterruptedException {
        List<Thread> threads = new ArrayList<>();
        // Two loads are expected in all: one that calls back on the test thread and one on another
        // thread.
        CountDownLatch loads = new CountDownLatch(2);
        adcallbacks.LoadCallback callback = new adcallbacks.LoadCallback() {
            public void onAdLoaded(pd ad) {
                assertEquals("request", ad.g());
                threads.add(Thread.currentThread());
                loads.countDown();
            }

            public void onAdFailedToLoad(remote.ErrorInfo error) {
            }
        };
        adrequest.RequestSpec spec = new adrequest.RequestSpec();
        spec.request = "request";
        ChannelHandler.loadAd(context, spec, callback);
        // Before the flags are set, the first load has already called back, on the test thread
        // itself.
        assertEquals(List.of(Thread.currentThread()), threads);
        // Setting P9.j and q9.tc moves the load to another thread, so the test waits on the latch
        // for up to five seconds.
        P9.j.value = true;
        q9.tc.value = true;
        try {
            ChannelHandler.loadAd(context, spec, callback);
            assertTrue(loads.await(5, TimeUnit.SECONDS));
            assertNotSame(Thread.currentThread(), threads.get(1));
        } finally {
            // The flags are static, so they are put back even when an assertion fails, which
            // leaves later tests unaffected.
            P9.j.value = false;
            q9.tc.value = false;
        }
    }

    @Test
    public void adResultListener() {
        Wk listener = new Wk();
        tasks.ResultData data = new tasks.ResultData();
        new ChannelHandler(2, listener).d(data);
        new ChannelHandler(2, listener).v(new Exception("timeout"));
        gx loaded = (gx) listener.events.get(0);
        jD failed = (jD) listener.events.get(1);
        // The listener records one event per call, in call order: 18 and the same data object
        // first, then the exception's message and 6.
        assertEquals(List.of(18, data, "timeout", 6), List.of(loaded.a, loaded.b, failed.a, failed.b));
    }

    @Test
    public void clearMediaContent() {
        NativeAdView view = new NativeAdView(context);
        // With no delegate on the view, the call must return quietly.
        new ChannelHandler(1, view).clearMediaContent();
        view.t = new ya();
        view.t.mediaContent = "video";
        new ChannelHandler(1, view).clearMediaContent();
        // A working delegate has its media content set back to null.
        assertNull(view.t.mediaContent);
        view.t = failingDelegate();
        new ChannelHandler(1, view).clearMediaContent();
        // A throwing delegate's failure is logged under "Ads" and not thrown.
        assertEquals("Unable to call setMediaContent on delegate", ShadowLog.getLogsForTag("Ads").get(0).msg);
    }

    @Test
    public void serviceCall() {
        List<Object> received = new ArrayList<>();
        Binder remote = new Binder() {
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // A parcel not written for this interface token is rejected before anything is
                // recorded.
                data.enforceInterface("gmsclient.IRequestService");
                // Records the transaction code, its flags and the payload's first int, then any
                // string that follows and the bytes left over.
                received.addAll(List.of(code, flags, data.readInt()));
                if (data.dataAvail() > 0) {
                    received.add(data.readString());
                }
                received.add(data.dataAvail());
                // Only the transaction that carried the ad unit id "fail" throws, after it has
                // been recorded.
                if (code == 1 && received.contains("fail")) {
                    throw new RemoteException("dead");
                }
                return true;
            }
        };
        adparams.RequestParams params = new adparams.RequestParams();
        params.adUnitId = "unit";
        TaskSource source = new TaskSource();
        new ChannelHandler(1, params).transact(new gmsclient.ServiceClient(remote), source);
        // The task is complete once the request has been sent.
        assertTrue(source.task.done);
        new ChannelHandler(1, null).transact(new gmsclient.ServiceClient(remote), new TaskSource());
        // Expected: code 1, one-way, 1, "unit" and 0 bytes left for the first call; code 1,
        // one-way, 0 and 0 left for the null params.
        assertEquals(List.of(1, IBinder.FLAG_ONEWAY, 1, "unit", 0, 1, IBinder.FLAG_ONEWAY, 0, 0), received);
        params.adUnitId = "fail";
        TaskSource failed = new TaskSource();
        // The RemoteException propagates out of transact, and the task stays incomplete.
        assertThrows(RemoteException.class, () -> new ChannelHandler(1, params).transact(new gmsclient.ServiceClient(remote), failed));
        assertFalse(failed.task.done);
    }
}
