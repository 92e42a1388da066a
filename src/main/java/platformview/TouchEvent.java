/*
 * A touch on a platform view, carrying the view id and fields that match those of an Android
 * MotionEvent: times, action, pointers, meta and button state, precision, device, edge flags,
 * source and flags, plus the motion event's id.
 */
package platformview;

public class TouchEvent {
    public final int viewId, action, pointerCount, metaState, buttonState, deviceId, edgeFlags, source, flags;
    /**
     * Times are kept as Number, so either an int or a long value fits.
     */
    public final Number downTime, eventTime;
    /**
     * Pointer properties and coordinates are untyped; the constructor stores them without checking
     * their shape against pointerCount.
     */
    public final Object rawPointerProperties, rawPointerCoords;
    public final float xPrecision, yPrecision;
    public final long motionEventId;

    public TouchEvent(int viewId, Number downTime, Number eventTime, int action, int pointerCount, Object rawPointerProperties, Object rawPointerCoords, int metaState, int buttonState, float xPrecision, float yPrecision, int deviceId, int edgeFlags, int source, int flags, long motionEventId) {
        this.viewId = viewId;
        this.downTime = downTime;
        this.eventTime = eventTime;
        this.action = action;
        this.pointerCount = pointerCount;
        this.rawPointerProperties = rawPointerProperties;
        this.rawPointerCoords = rawPointerCoords;
        this.metaState = metaState;
        this.buttonState = buttonState;
        this.xPrecision = xPrecision;
        this.yPrecision = yPrecision;
        this.deviceId = deviceId;
        this.edgeFlags = edgeFlags;
        this.source = source;
        this.flags = flags;
        this.motionEventId = motionEventId;
    }
}
