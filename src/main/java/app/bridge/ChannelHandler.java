/*
 * One object whose constructor-chosen kind and target let it serve many unrelated callback roles.
 * It answers method calls on several message channels (platform views, saved restoration bytes,
 * content sensitivity) and registers handlers for mouse cursor, spell check, back gesture and
 * keyboard channels. It also reads WebView messages that start or finish ad sessions, parses
 * WebVTT cues stored as MP4 boxes, delays cascading submenu actions, finishes preparing a merged
 * media source, styles native ad templates and sends one-way binder requests. Each callback casts
 * the shared target to the type it needs, works on that object's state and reports through a
 * reply, sink or callback.
 */
package app.bridge;

import tasks.ContextTask;
import tasks.ResultData;

import media.MediaEntry;
import media.TrackSet;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.window.BackEvent;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.Id;
import com.google.android.gms.internal.ads.Je;
import com.google.android.gms.internal.ads.MC;
import com.google.android.gms.internal.ads.P9;
import com.google.android.gms.internal.ads.Wk;
import com.google.android.gms.internal.ads.Zt;
import com.google.android.gms.internal.ads.e3_2;
import com.google.android.gms.internal.ads.gL;
import com.google.android.gms.internal.ads.gv;
import com.google.android.gms.internal.ads.gx;
import com.google.android.gms.internal.ads.jD;
import com.google.android.gms.internal.ads.kv;
import com.google.android.gms.internal.ads.m9;
import com.google.android.gms.internal.ads.pd;
import com.google.android.gms.internal.ads.q9;
import com.google.android.gms.internal.ads.ya;

import remote.RemoteInvoker;

import menuwidget.HoverListener;

import collect.ListCursor;
import collect.FixedList;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import core.Tuple;

import concurrent.SettableValue;
import concurrent.FutureValue;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

import source.LoaderCallback;
import source.LoadableSource;
import source.TrackSetList;

import adclient.PaidEventBridge;
import adclient.AdClientConfig;

/**
 * Each interface method casts target straight to its own expected type, so an instance only works
 * for the callbacks matching the constructor and kind it was built with; calling any other
 * callback fails with a ClassCastException.
 */
public class ChannelHandler implements WebMessageListenerBoundaryInterface, MC, plugin.MethodHandler, nativead.NativeAdCallback, RemoteInvoker, listeners.FailureListener, subtitle.TimedCues, subtitle.CueParser, HoverListener, LoaderCallback {
    /**
     * Only handleMethodCall and the constructors branch on kind (8 for platform views, 9 for
     * restoration data, anything else for content sensitivity); the other callbacks ignore it and
     * depend on target alone.
     */
    public final int kind;
    /**
     * Its type depends on the constructor: a Tuple, StateStore, SensitivityChannel,
     * CascadingPopup, MergedSource, ByteReader, list, weak reference, channel, WebView settings
     * proxy or ad view, or null for constructors that never set it.
     */
    public Object target;

    /**
     * Stores the target as given; no check is made that its type matches what the callbacks for
     * this kind will cast it to.
     */
    public ChannelHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Packs a predictive back event into a three-entry map for a channel reply. For example touch
     * (12.5, 40.0), progress 0.3 and the left edge give touchOffset [12.5, 40.0], progress 0.3 and
     * the swipeEdge integer from the event.
     */
    public static HashMap backEventToMap(BackEvent backEvent) {
        HashMap hashMap = new HashMap(3);
        float touchX = backEvent.getTouchX();
        float touchY = backEvent.getTouchY();
        // If either coordinate is NaN the whole offset is null rather than a partial pair, so
        // receivers only see complete positions.
        hashMap.put("touchOffset", (Float.isNaN(touchX) || Float.isNaN(touchY)) ? null : Arrays.asList(Float.valueOf(touchX), Float.valueOf(touchY)));
        hashMap.put("progress", Float.valueOf(backEvent.getProgress()));
        hashMap.put("swipeEdge", Integer.valueOf(backEvent.getSwipeEdge()));
        return hashMap;
    }

    /**
     * q9.a(context) runs first on both paths. When both P9.j.r() and the flag read from
     * AdClientConfig are true, loading goes to the background worker and this method returns at
     * once.
     */
    public static void loadAd(Context context, adrequest.RequestSpec requestSpec, adcallbacks.LoadCallback callback) {
        q9.a(context);
        if ((Boolean) P9.j.r()) {
            m9 flag = q9.tc;
            if ((Boolean) AdClientConfig.instance.flags.read(flag)) {
                // ContextTask kind 4 carries the context, spec and callback, so the callback is
                // reached from the worker thread on this path.
                adutil.BackgroundExecutors.worker.execute(new ContextTask(context, requestSpec, callback, 4));
                return;
            }
        }
        // Fallback when either check is false: a new Id is built from the context and the spec's
        // request, then m is called with the callback.
        new Id(0, context, requestSpec.request).m(callback);
    }

    /**
     * Yields a failed future if any entry has a null value; otherwise a future already completed
     * with the same list.
     */
    public static FutureValue combineResults(FixedList items) {
        ListCursor listIterator = items.listIterator(0);
        while (listIterator.hasNext()) {
            // The scan stops at the first null value, so later entries are not checked once a
            // failure is found.
            if (((MediaEntry) listIterator.next()).value == null) {
                concurrent.BaseValue result = new SettableValue();
                result.setFailure(new UnsupportedOperationException());
                return result;
            }
        }
        // The result holds the caller's list object itself, not a filtered copy.
        return concurrent.FutureValues.immediateValue(items);
    }

    /**
     * Schedules the action for hovering an entry in a shown submenu 200 ms ahead. The task goes on
     * the popup's handler with menuModel as its token, so cancelPending can remove just this
     * menu's pending work.
     */
    @Override
    public void postDelayed(menu.MenuModel menuModel, menu.MenuEntry menuEntry) {
        menu.CascadingPopup popup = (menu.CascadingPopup) this.target;
        Handler handler = popup.handler;
        // A null token clears every pending callback and message on this handler, including tasks
        // posted for other menus, before anything new is scheduled.
        handler.removeCallbacksAndMessages(null);
        ArrayList arrayList = popup.shownMenus;
        int size = arrayList.size();
        int index = 0;
        // Linear search by identity for the shown menu whose model is menuModel; index becomes -1
        // when none matches.
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            } else if (menuModel == ((menu.ShownMenu) arrayList.get(index)).menu) {
                break;
            } else {
                index++;
            }
        }
        // If the menu is no longer shown nothing is posted, but the earlier clear has already
        // taken effect.
        if (index == -1) {
            return;
        }
        int nextIndex = index + 1;
        // The menu after the match, or null when the match is last. With three shown menus and a
        // match at 1, nextMenu is the one at 2; with a match at 2 it is null.
        menu.ShownMenu nextMenu = nextIndex < arrayList.size() ? (menu.ShownMenu) arrayList.get(nextIndex) : null;
        tasks.CallbackTask task = new tasks.CallbackTask(7, this, nextMenu, menuEntry, menuModel, false);
        // Uptime ignores wall-clock changes, so the 200 ms delay holds even if the device clock is
        // reset.
        long uptimeMillis = SystemClock.uptimeMillis() + 200;
        popup.handler.postAtTime(task, menuModel, uptimeMillis);
    }

    /**
     * Returns 0 for any negative time and -1 from time 0 on, so index 0 is the only index ever
     * reported.
     */
    @Override
    public int checkOffset(long timeUs) {
        if (timeUs < 0) {
            return 0;
        }
        return -1;
    }

    /**
     * Removes only the callbacks posted with this menuModel as token, leaving work queued for
     * other menus in place.
     */
    @Override
    public void cancelPending(menu.MenuModel menuModel, menu.MenuEntry menuEntry) {
        ((menu.CascadingPopup) this.target).handler.removeCallbacksAndMessages(menuModel);
    }

    /**
     * Locks the listener while passing it a gx built from the result, so this call and v never run
     * at the same time on one listener.
     */
    @Override
    public void d(Object obj) {
        gL listener = (Wk) this.target;
        ResultData resultData = (ResultData) obj;
        synchronized (listener) {
            listener.l0(new gx(18, resultData));
        }
    }

    /**
     * Only index 0 is accepted; any other index fails the check before 0 is returned.
     */
    @Override
    public long getPosition(int index) {
        util.Checks.check(index == 0);
        return 0L;
    }

    /**
     * Reads a byte range as a run of MP4 boxes, each an 8-byte header of a 4-byte size (header
     * included) and a 4-byte type. Cue boxes yield one cue each; other boxes are skipped. All cues
     * go to the sink as a single list after the loop.
     */
    @Override
    public void parseWebVtt(byte[] bArr, int offset, int length, subtitle.ParseOptions options, util.Sink sink) {
        util.ByteReader reader = (util.ByteReader) this.target;
        // Limit set to offset plus length so bytesLeft counts only this range, not the whole
        // array.
        reader.reset(offset + length, bArr);
        reader.setPosition(offset);
        ArrayList arrayList = new ArrayList();
        // Runs until the range is used up; a trailing fragment shorter than a header fails the
        // check below instead of being dropped.
        while (reader.bytesLeft() > 0) {
            util.Checks.require("Incomplete Mp4Webvtt Top Level box header found.", reader.bytesLeft() >= 8);
            int boxSize = reader.readInt();
            // 'vttc' cue box
            if (reader.readInt() == 1987343459) {
                // Child boxes fill the cue box after its header. For a 40-byte cue box, 32 bytes
                // of children remain; an sttg child of size 20 has a 12-byte payload and leaves 12
                // for the next child.
                int remaining = boxSize - 8;
                CharSequence charSequence = null;
                text.CueBuilder builder = null;
                while (remaining > 0) {
                    util.Checks.require("Incomplete vtt cue box header found.", remaining >= 8);
                    int childSize = reader.readInt();
                    int childType = reader.readInt();
                    remaining -= 8;
                    // The payload is decoded from the backing array at the current position before
                    // skipping, so the string and the cursor advance stay in step.
                    int payloadSize = childSize - 8;
                    byte[] data = reader.data;
                    int position = reader.position;
                    String str = new String(data, position, payloadSize, StandardCharsets.UTF_8);
                    // Children of any type are consumed, so unknown child types are skipped
                    // without breaking the box count.
                    reader.skipBytes(payloadSize);
                    remaining -= payloadSize;
                    // 'sttg' settings box
                    if (childType == 1937011815) {
                        e3_2 settings = new e3_2();
                        webvtt.WebvttCues.parseSettings(str, settings);
                        builder = settings.a();
                    // 'payl' payload box
                    } else if (childType == 1885436268) {
                        // The payload text is trimmed before parsing; if several payl children
                        // appear, the last one wins.
                        charSequence = webvtt.WebvttCues.parseText(null, str.trim(), Collections.EMPTY_LIST);
                    }
                }
                // A cue box with no payload still produces a cue, with empty text.
                if (charSequence == null) {
                    charSequence = "";
                }
                text.SubtitleCue cue;
                // The settings box gives a builder carrying position and alignment; the text is
                // set on it and any bitmap cleared so the cue is text only.
                if (builder != null) {
                    builder.text = charSequence;
                    builder.bitmap = null;
                    cue = builder.build();
                } else {
                    // Without a settings box a default settings object is used with only the text
                    // filled in.
                    e3_2 settings = new e3_2();
                    settings.c = charSequence;
                    cue = settings.a().build();
                }
                arrayList.add(cue);
            } else {
                // A non-cue box is skipped by its declared size minus the 8 header bytes already
                // read.
                reader.skipBytes(boxSize - 8);
            }
        }
        // Both time arguments use the same constant, and the list is empty when the range held no
        // cue boxes.
        sink.accept(new subtitle.TimedCueList(-9223372036854775807L, -9223372036854775807L, arrayList));
    }

    @Override
    public String[] getSupportedFeatures() {
        // Feature names this listener reports as supported to the WebView boundary.
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    /**
     * Forwards a remote error to the reply, with the numeric code turned into a decimal string
     * (404 becomes "404") and no details.
     */
    @Override
    public void onMessage(remote.ErrorInfo errorInfo) {
        String num = Integer.toString(errorInfo.code);
        ((platformview.Reply) this.target).error(num, errorInfo.message, null);
    }

    /**
     * Dispatches a channel call, where call.first is the method name and call.second its
     * arguments, and sends exactly one success, error or not-implemented reply except where noted
     * below.
     */
    @Override
    public void handleMethodCall(Tuple call, platformview.Reply reply) {
        switch (this.kind) {
            case 8:
                Tuple holder = (Tuple) this.target;
                // With no platform view handler set the call returns without replying, so the
                // caller never gets an answer.
                if (((platformview.PlatformViewHandler) holder.second) == null) {
                    return;
                }
                String viewMethod = (String) call.first;
                Object arguments = call.second;
                switch (viewMethod) {
                    case "clearFocus":
                        int focusViewId = ((Integer) arguments).intValue();
                        try {
                            ((platformview.PlatformViewHandler) holder.second).clearFocus(focusViewId);
                            reply.success(null);
                            return;
                        } catch (IllegalStateException e) {
                            reply.error("error", Log.getStackTraceString(e), null);
                            return;
                        }
                    case "create":
                        Map map = (Map) arguments;
                        // A missing hybrid key counts as false; present keys are cast to the
                        // expected types, so a wrong type throws ClassCastException, which the
                        // catch below does not handle.
                        boolean hybrid = map.containsKey("hybrid") && ((Boolean) map.get("hybrid")).booleanValue();
                        ByteBuffer params = map.containsKey("params") ? ByteBuffer.wrap((byte[]) map.get("params")) : null;
                        try {
                            // Hybrid views are created with zero position and size and mode 3, and
                            // only id, view type and direction are read.
                            if (hybrid) {
                                int viewId = ((Integer) map.get("id")).intValue();
                                String viewType = (String) map.get("viewType");
                                int direction = ((Integer) map.get("direction")).intValue();
                                platformview.CreationRequest request = new platformview.CreationRequest(viewId, viewType, 0.0d, 0.0d, 0.0d, 0.0d, direction, 3, params);
                                ((platformview.PlatformViewHandler) holder.second).createHybridView(request);
                                reply.success(null);
                                return;
                            }
                            // Texture views use mode 2 when hybrid fallback is allowed and mode 1
                            // otherwise; top and left default to 0.0 when absent, but width and
                            // height must be present.
                            boolean hybridFallback = false;
                            if (map.containsKey("hybridFallback") && ((Boolean) map.get("hybridFallback")).booleanValue()) {
                                hybridFallback = true;
                            }
                            int viewId = ((Integer) map.get("id")).intValue();
                            String viewType = (String) map.get("viewType");
                            double top = map.containsKey("top") ? ((Double) map.get("top")).doubleValue() : 0.0d;
                            double left = map.containsKey("left") ? ((Double) map.get("left")).doubleValue() : 0.0d;
                            platformview.CreationRequest request = new platformview.CreationRequest(viewId, viewType, top, left, ((Double) map.get("width")).doubleValue(), ((Double) map.get("height")).doubleValue(), ((Integer) map.get("direction")).intValue(), hybridFallback ? 2 : 1, params);
                            long textureId = ((platformview.PlatformViewHandler) holder.second).createView(request);
                            // -2 means the handler fell back to hybrid mode. When fallback was
                            // requested the reply is null instead of a texture id; otherwise the
                            // AssertionError escapes, since only IllegalStateException is caught.
                            if (textureId == -2) {
                                if (hybridFallback) {
                                    reply.success(null);
                                    return;
                                } else {
                                    throw new AssertionError("Platform view attempted to fall back to hybrid mode when not requested.");
                                }
                            }
                            reply.success(Long.valueOf(textureId));
                            return;
                        } catch (IllegalStateException e) {
                            reply.error("error", Log.getStackTraceString(e), null);
                            return;
                        }
                    case "dispose":
                        int disposedViewId = ((Integer) ((Map) arguments).get("id")).intValue();
                        try {
                            ((platformview.PlatformViewHandler) holder.second).dispose(disposedViewId);
                            reply.success(null);
                            return;
                        } catch (IllegalStateException e) {
                            reply.error("error", Log.getStackTraceString(e), null);
                            return;
                        }
                    case "offset":
                        Map offsetArgs = (Map) arguments;
                        try {
                            ((platformview.PlatformViewHandler) holder.second).offset((Integer) offsetArgs.get("id"), (Double) offsetArgs.get("top"), (Double) offsetArgs.get("left"));
                            reply.success(null);
                            return;
                        } catch (IllegalStateException e) {
                            reply.error("error", Log.getStackTraceString(e), null);
                            return;
                        }
                    case "resize":
                        Map resizeArgs = (Map) arguments;
                        platformview.ResizeRequest resizeRequest = new platformview.ResizeRequest((Integer) resizeArgs.get("id"), (Double) resizeArgs.get("width"), (Double) resizeArgs.get("height"));
                        // No success is sent here; the ResizeCallback holds the reply and answers
                        // once the handler finishes resizing.
                        try {
                            ((platformview.PlatformViewHandler) holder.second).resize(resizeRequest, new platformview.ResizeCallback(reply, 0));
                            return;
                        } catch (IllegalStateException e) {
                            reply.error("error", Log.getStackTraceString(e), null);
                            return;
                        }
                    case "setDirection":
                        Map directionArgs = (Map) arguments;
                        int directionViewId = ((Integer) directionArgs.get("id")).intValue();
                        int direction = ((Integer) directionArgs.get("direction")).intValue();
                        try {
                            ((platformview.PlatformViewHandler) holder.second).setDirection(directionViewId, direction);
                            reply.success(null);
                            return;
                        } catch (IllegalStateException e) {
                            reply.error("error", Log.getStackTraceString(e), null);
                            return;
                        }
                    case "synchronizeToNativeViewHierarchy":
                        boolean synchronize = ((Boolean) arguments).booleanValue();
                        try {
                            ((platformview.PlatformViewHandler) holder.second).synchronizeToNativeViewHierarchy(synchronize);
                            reply.success(null);
                            return;
                        } catch (IllegalStateException e) {
                            reply.error("error", Log.getStackTraceString(e), null);
                            return;
                        }
                    case "touch":
                        List list = (List) arguments;
                        // The touch list must have 16 entries in a fixed order. Entries 9 and 10
                        // arrive as doubles and are narrowed to float, and entry 15 may be any
                        // Number and is read as a long.
                        platformview.TouchEvent touchEvent = new platformview.TouchEvent((Integer) list.get(0), (Number) list.get(1), (Number) list.get(2), (Integer) list.get(3), (Integer) list.get(4), list.get(5), list.get(6), (Integer) list.get(7), (Integer) list.get(8), (float) ((Double) list.get(9)).doubleValue(), (float) ((Double) list.get(10)).doubleValue(), (Integer) list.get(11), (Integer) list.get(12), (Integer) list.get(13), (Integer) list.get(14), ((Number) list.get(15)).longValue());
                        try {
                            ((platformview.PlatformViewHandler) holder.second).onTouch(touchEvent);
                            reply.success(null);
                            return;
                        } catch (IllegalStateException e) {
                            reply.error("error", Log.getStackTraceString(e), null);
                            return;
                        }
                    default:
                        reply.notImplemented();
                        return;
                }
            case 9:
                // Restoration protocol: put stores the raw bytes, while get answers now or waits
                // for data depending on the store's flags.
                String restorationMethod = (String) call.first;
                platformview.StateStore store = (platformview.StateStore) this.target;
                if (!restorationMethod.equals("get")) {
                    if (!restorationMethod.equals("put")) {
                        reply.notImplemented();
                        return;
                    } else {
                        // put replaces the stored bytes as given and does not change dataProvided
                        // or answer a waiting get.
                        store.data = (byte[]) call.second;
                        reply.success(null);
                        return;
                    }
                }
                store.dataRequested = true;
                // get answers at once with the packed data once data has been provided or when
                // waiting is off; otherwise the reply is parked.
                if (store.dataProvided || !store.waitForData) {
                    reply.success(platformview.StateStore.pack(store.data));
                    return;
                } else {
                    // The parked reply replaces any earlier one, so only the latest pending get is
                    // answered later.
                    store.pendingReply = reply;
                    return;
                }
            default:
                sensitivechannel.SensitivityChannel channel = (sensitivechannel.SensitivityChannel) this.target;
                // With no sensitivity handler attached the call is dropped without any reply.
                if (channel.handler == null) {
                    return;
                }
                String sensitivityMethod = (String) call.first;
                switch (sensitivityMethod) {
                    case "SensitiveContent.setContentSensitivity":
                        int contentSensitivityIndex = ((Integer) call.second).intValue();
                        try {
                            sensitivity.SensitivityHandler sensitivityHandler = channel.handler;
                            int level;
                            // Only indexes 0, 1 and 2 are valid and map to the same level; for
                            // example 5 throws, and the catch turns it into an "error" reply with
                            // that message.
                            switch (contentSensitivityIndex) {
                                case 0:
                                    level = 0;
                                    break;
                                case 1:
                                    level = 1;
                                    break;
                                case 2:
                                    level = 2;
                                    break;
                                default:
                                    throw new IllegalArgumentException(tasks.Texts.surround(contentSensitivityIndex, "contentSensitivityIndex ", " not known to the SensitiveContentChannel."));
                            }
                            sensitivityHandler.setSensitivity(level);
                            reply.success(null);
                            return;
                        } catch (IllegalStateException | IllegalArgumentException e) {
                            reply.error("error", e.getMessage(), null);
                            return;
                        }
                    case "SensitiveContent.getContentSensitivity":
                        try {
                            int current = channel.handler.getSensitivity();
                            // Levels 0, 1 and 2 are returned unchanged; any other value the
                            // handler reports is sent as 3.
                            reply.success(current != 0 ? current != 1 ? current != 2 ? 3 : 2 : 1 : 0);
                            return;
                        } catch (IllegalStateException | IllegalArgumentException e) {
                            reply.error("error", e.getMessage(), null);
                            return;
                        }
                    case "SensitiveContent.isSupported":
                        // True only on API level 35 or higher.
                        boolean supported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM;
                        reply.success(Boolean.valueOf(supported));
                        return;
                    default:
                        reply.notImplemented();
                        return;
                }
        }
    }

    /**
     * Inflates and styles a native ad template for the held NativeAdHolder, attaches the ad and
     * reports the load. If the holder has been garbage collected nothing happens and no load is
     * reported.
     */
    @Override
    public void populateNativeAd(pd nativeAd) {
        Reference weakReference = (WeakReference) this.target;
        // The weak reference is read twice; the null check only guards the second read if nothing
        // clears it in between.
        if (weakReference.get() != null) {
            ads.NativeAdHolder holder = (ads.NativeAdHolder) weakReference.get();
            adspec.TemplateSpec spec = holder.templateSpec;
            TemplateView templateView = (TemplateView) ((LayoutInflater) holder.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(spec.templateType.layoutId, null);
            adstyle.TemplateStyle style = new adstyle.TemplateStyle();
            // Each style value is copied only when set, so the template's defaults stay for
            // anything the spec leaves null; the same pattern repeats for the four text slots.
            ColorDrawable colorDrawable = spec.mainBackground;
            if (colorDrawable != null) {
                style.mainBackground = colorDrawable;
            }
            adspec.TextSpec primary = spec.primaryText;
            if (primary != null) {
                ColorDrawable colorDrawable2 = primary.background;
                if (colorDrawable2 != null) {
                    style.primaryBackground = colorDrawable2;
                }
                ColorDrawable colorDrawable3 = primary.textColor;
                if (colorDrawable3 != null) {
                    style.primaryTextColor = colorDrawable3.getColor();
                }
                adspec.FontStyle fontStyle = primary.fontStyle;
                if (fontStyle != null) {
                    style.primaryTypeface = fontStyle.toTypeface();
                }
                if (primary.getTextSize() != null) {
                    style.primaryTextSize = primary.getTextSize();
                }
            }
            adspec.TextSpec secondary = spec.secondaryText;
            if (secondary != null) {
                ColorDrawable colorDrawable4 = secondary.background;
                if (colorDrawable4 != null) {
                    style.secondaryBackground = colorDrawable4;
                }
                ColorDrawable colorDrawable5 = secondary.textColor;
                if (colorDrawable5 != null) {
                    style.secondaryTextColor = colorDrawable5.getColor();
                }
                adspec.FontStyle fontStyle2 = secondary.fontStyle;
                if (fontStyle2 != null) {
                    style.secondaryTypeface = fontStyle2.toTypeface();
                }
                if (secondary.getTextSize() != null) {
                    style.secondaryTextSize = secondary.getTextSize();
                }
            }
            adspec.TextSpec tertiary = spec.tertiaryText;
            if (tertiary != null) {
                ColorDrawable colorDrawable6 = tertiary.background;
                if (colorDrawable6 != null) {
                    style.tertiaryBackground = colorDrawable6;
                }
                ColorDrawable colorDrawable7 = tertiary.textColor;
                if (colorDrawable7 != null) {
                    style.tertiaryTextColor = colorDrawable7.getColor();
                }
                adspec.FontStyle fontStyle3 = tertiary.fontStyle;
                if (fontStyle3 != null) {
                    style.tertiaryTypeface = fontStyle3.toTypeface();
                }
                if (tertiary.getTextSize() != null) {
                    style.tertiaryTextSize = tertiary.getTextSize();
                }
            }
            adspec.TextSpec quaternary = spec.quaternaryText;
            if (quaternary != null) {
                ColorDrawable colorDrawable8 = quaternary.background;
                if (colorDrawable8 != null) {
                    style.quaternaryBackground = colorDrawable8;
                }
                ColorDrawable colorDrawable9 = quaternary.textColor;
                if (colorDrawable9 != null) {
                    style.quaternaryTextColor = colorDrawable9.getColor();
                }
                adspec.FontStyle fontStyle4 = quaternary.fontStyle;
                if (fontStyle4 != null) {
                    style.quaternaryTypeface = fontStyle4.toTypeface();
                }
                if (quaternary.getTextSize() != null) {
                    style.quaternaryTextSize = quaternary.getTextSize();
                }
            }
            // Styles are applied before the ad is attached, and the inflated view is stored on the
            // holder for later use.
            templateView.setStyles(style);
            holder.templateView = templateView;
            templateView.setNativeAd(nativeAd);
            channels.Channel channel = holder.channel;
            Tuple tuple = new Tuple(17, channel, holder);
            // The tuple of channel and holder is wrapped in a PaidEventBridge and passed to
            // nativeAd.a.x3. A RemoteException there is only logged, so the load is still reported
            // below.
            try {
                nativeAd.a.x3(new PaidEventBridge(tuple));
            } catch (RemoteException e) {
                adutil.AdLog.error("Failed to setOnPaidEventListener", e);
            }
            // Reports the holder's ad id together with the value from nativeAd.g() over the
            // holder's channel.
            channel.notifyAdLoaded(holder.adId, nativeAd.g());
        }
    }

    @Override
    public void onDetach(LoadableSource loadableSource) {
        mediasource.MergedSource merged = (mediasource.MergedSource) this.target;
        // The detached source is not used; the merged source just asks its callback to request
        // loading again.
        merged.callback.onLoadRequested(merged);
    }

    /**
     * Returns the held list for any time from 0 on and an empty list for negative times.
     */
    @Override
    public List getItems(long timeUs) {
        return timeUs >= 0 ? (List) this.target : Collections.EMPTY_LIST;
    }

    @Override
    public int getVersion() {
        return 1;
    }

    /**
     * Turns a WebView message into an ad session command. The payload must be a JSON string with a
     * method and data.adSessionId; startSession and finishSession are acted on and other methods
     * are ignored.
     */
    @Override
    public void onPostMessage(WebView webView, InvocationHandler messageHandler, Uri uri, boolean isMainFrame, InvocationHandler replyHandler) {
        WebMessageBoundaryInterface webMessageBoundaryInterface = boundary.BoundaryCasts.cast(WebMessageBoundaryInterface.class, messageHandler);
        InvocationHandler[] ports = webMessageBoundaryInterface.getPorts();
        webkit.Delegator[] portProxies = new webkit.Delegator[ports.length];
        // Each transferred port is wrapped in a Delegator of kind 13, keeping port order.
        for (int i = 0; i < ports.length; i++) {
            WebMessagePortBoundaryInterface webMessagePortBoundaryInterface = boundary.BoundaryCasts.cast(WebMessagePortBoundaryInterface.class, ports[i]);
            webkit.Delegator portProxy = new webkit.Delegator(13);
            portProxy.delegate = webMessagePortBoundaryInterface;
            portProxies[i] = portProxy;
        }
        webmessage.MessagePayload payload = null;
        // With payload support the declared type picks the accessor: 0 gives a string payload and
        // 1 an array buffer. Any other type leaves payload null, and the message is dropped
        // without error.
        if (FeatureFlags.MESSAGE_PAYLOAD.isSupported()) {
            WebMessagePayloadBoundaryInterface webMessagePayloadBoundaryInterface = boundary.BoundaryCasts.cast(WebMessagePayloadBoundaryInterface.class, webMessageBoundaryInterface.getMessagePayload());
            int type = webMessagePayloadBoundaryInterface.getType();
            if (type == 0) {
                payload = new webmessage.MessagePayload(0, webMessagePayloadBoundaryInterface.getAsString());
            } else if (type == 1) {
                payload = new webmessage.MessagePayload(webMessagePayloadBoundaryInterface.getAsArrayBuffer());
            }
        } else {
            // Older WebViews only expose string data, so it is always treated as a string payload.
            payload = new webmessage.MessagePayload(0, webMessageBoundaryInterface.getData());
        }
        if (payload != null) {
            JsReplyProxyBoundaryInterface jsReplyProxyBoundaryInterface = boundary.BoundaryCasts.cast(JsReplyProxyBoundaryInterface.class, replyHandler);
            // getOrCreatePeer reuses the proxy already tied to this reply handler and builds a new
            // one only the first time.
            ReplyProxy replyProxy = (ReplyProxy) jsReplyProxyBoundaryInterface.getOrCreatePeer(() -> new ReplyProxy(jsReplyProxyBoundaryInterface));
            Zt sessionService = (Zt) this.target;
            int payloadType = payload.type;
            // Only string payloads are accepted; an array buffer message throws
            // IllegalStateException here, which the JSON catch below does not catch.
            if (payloadType != 0) {
                String message = util.Builders.appendAll(new StringBuilder("Wrong data accessor type detected. "), payloadType != 0 ? payloadType != 1 ? "Unknown" : "ArrayBuffer" : "String", " expected, but got ", "String");
                throw new IllegalStateException(message);
            }
            String data = (String) payload.value;
            try {
                JSONObject json = new JSONObject(data);
                // getString and getJSONObject throw JSONException when a key is missing, so an
                // incomplete message is logged rather than applied.
                String method = json.getString("method");
                String sessionId = json.getJSONObject("data").getString("adSessionId");
                kv sessions = sessionService.t;
                // startSession passes the id to sessions.a.
                if (method.equals("startSession")) {
                    sessions.a(sessionId);
                } else if (method.equals("finishSession")) {
                    // finishSession only acts on an id found in the open sessions map: it calls c
                    // on that entry and removes the id, so finishing the same id twice does
                    // nothing the second time.
                    HashMap openSessions = sessions.d;
                    gv session = (gv) openSessions.get(sessionId);
                    if (session != null) {
                        session.c();
                        openSessions.remove(sessionId);
                    }
                }
            } catch (JSONException e) {
                Je.l("Error parsing JS message in JavaScriptSessionService.", e);
            }
        }
    }

    /**
     * Sends the stored request params to the connected service in a one-way binder call with code
     * 1, then completes the task with a null result.
     */
    @Override
    public void transact(Object obj, Object obj2) {
        try {
            taskapi.TaskSource taskSource = (taskapi.TaskSource) obj2;
            binder.BaseProxy proxy = ((gmsclient.ServiceClient) obj).getService();
            Parcel obtain = Parcel.obtain();
            obtain.writeInterfaceToken(proxy.descriptor);
            adparams.RequestParams params = (adparams.RequestParams) this.target;
            // A leading 0 marks absent params and a 1 marks params that follow; the receiving side
            // reads this flag before the object.
            if (params == null) {
                obtain.writeInt(0);
            } else {
                obtain.writeInt(1);
                params.writeToParcel(obtain, 0);
            }
            try {
                // A one-way call passes no reply parcel and does not
                // wait for the remote side to process it.
                proxy.remote.transact(1, obtain, null, IBinder.FLAG_ONEWAY);
            } finally {
                // Recycling in finally returns the parcel to the pool even when transact throws.
                obtain.recycle();
            }
            // The task completes as soon as the call is sent, not when the service has handled it.
            taskSource.task.setResult(null);
        } catch (Throwable throwable) {
            // Any failure, checked or not, is rethrown unchanged; the throw keyword only satisfies
            // the compiler, since sneakyThrow never returns.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns a snapshot copy of the held list, or the shared immutable empty list when it is
     * empty.
     */
    public List copyItems() {
        if (((ArrayList) this.target).isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        // Copying while holding the list's monitor keeps writers that lock the same list from
        // changing it mid-copy.
        synchronized (((ArrayList) this.target)) {
            return new ArrayList((ArrayList) this.target);
        }
    }

    /**
     * Counts down one pending child. When the count reaches zero or below, it joins all children's
     * track groups into one list in child order and tells the callback the merged source is
     * prepared.
     */
    public void rebuildSources() {
        mediasource.MergedSource merged = (mediasource.MergedSource) this.target;
        int pending = merged.pendingCount - 1;
        merged.pendingCount = pending;
        // Every call but the one that takes the count to zero returns early, so the merge runs
        // only after the last pending child.
        if (pending > 0) {
            return;
        }
        mediasource.ChildSource[] children = merged.children;
        // First pass sizes the array. With children holding 2 and 3 groups, total is 5; the second
        // pass puts the first child's groups at 0 and 1 and the second's at 2 to 4.
        int total = 0;
        for (mediasource.ChildSource child : children) {
            child.assertPrepared();
            total += child.trackGroups.length;
        }
        TrackSet[] trackSets = new TrackSet[total];
        int index = 0;
        for (mediasource.ChildSource child : children) {
            child.assertPrepared();
            int count = child.trackGroups.length;
            for (int i = 0; i < count; i++) {
                child.assertPrepared();
                trackSets[index] = child.trackGroups.get(i);
                index++;
            }
        }
        // The merged list is stored before onPrepared runs, so the callback already sees the full
        // set.
        merged.trackGroups = new TrackSetList(trackSets);
        merged.callback.onPrepared(merged);
    }

    @Override
    public void v(Throwable th) {
        // Same locking as d, but passes a jD built from the throwable's message, which may be
        // null.
        gL listener = (Wk) this.target;
        String message = th.getMessage();
        synchronized (listener) {
            listener.l0(new jD(message, 6));
        }
    }

    /**
     * Constant 2, independent of kind and target.
     */
    @Override
    public int getType() {
        return 2;
    }

    /**
     * Forwards the flag to the WebView settings boundary object held as target.
     */
    public void setPaymentEnabled(boolean enabled) {
        ((WebSettingsBoundaryInterface) this.target).setPaymentRequestEnabled(enabled);
    }

    /**
     * Clears the media content of the native ad view's delegate by passing null to y4; without a
     * delegate nothing happens, and a RemoteException is only logged.
     */
    public void clearMediaContent() {
        ya delegate = ((NativeAdView) this.target).t;
        if (delegate != null) {
            try {
                delegate.y4(null);
            } catch (RemoteException e) {
                adutil.AdLog.error("Unable to call setMediaContent on delegate", e);
            }
        }
    }

    /**
     * Sets only kind; the flag is not stored and target stays null.
     */
    public ChannelHandler(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Kind 20 gets a new list for copyItems, kind 25 a byte reader for parseWebVtt, and every
     * other kind a synchronized small map.
     */
    public ChannelHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 20:
                this.target = new ArrayList();
                return;
            case 25:
                this.target = new util.ByteReader();
                return;
            default:
                this.target = Collections.synchronizedMap(new collection.SmallMap(0));
                return;
        }
    }

    /**
     * Registers a handler on a channel named for the kind. Only the back gesture branch keeps the
     * channel as target; for kinds 7 and 11 target stays null and the Delegator holds this object
     * instead.
     */
    public ChannelHandler(embedding.EngineMessenger messenger, int kind) {
        this.kind = kind;
        switch (kind) {
            case 7:
                webkit.Delegator mouseCursorHandler = new webkit.Delegator(6, this);
                new channels.Channel(messenger, "flutter/mousecursor", plugin.CallCodec.STANDARD, 6).setHandler(mouseCursorHandler);
                return;
            case 11:
                webkit.Delegator spellCheckHandler = new webkit.Delegator(10, this);
                new channels.Channel(messenger, "flutter/spellcheck", plugin.CallCodec.STANDARD, 6).setHandler(spellCheckHandler);
                return;
            default:
                gesture.GestureHandler gestureHandler = new gesture.GestureHandler(7);
                channels.Channel channel = new channels.Channel(messenger, "flutter/backgesture", plugin.CallCodec.STANDARD, 6);
                // The channel is stored before its handler is set, so target is ready once the
                // handler can receive calls.
                this.target = channel;
                channel.setHandler(gestureHandler);
                return;
        }
    }

    /**
     * Registers on the keyboard channel with a Tuple wrapping this object as handler; kind is
     * fixed at 6 and target stays null.
     */
    public ChannelHandler(plugin.MessageBus messageBus) {
        this.kind = 6;
        Tuple tuple = new Tuple(this);
        new channels.Channel(messageBus, "flutter/keyboard", plugin.CallCodec.STANDARD, 6).setHandler(tuple);
    }

    /**
     * A weak reference lets the holder be garbage collected even while this callback is still
     * registered; populateNativeAd checks for that.
     */
    public ChannelHandler(ads.NativeAdHolder holder) {
        this.kind = 15;
        this.target = new WeakReference(holder);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T makes the compiler treat the throwable as unchecked, so checked
        // exceptions pass through callers that do not declare them.
        throw (T) thrown;
    }
}
