package platformview;

// Handed in by the host: creates and drives the platform views.
public interface PlatformViewHandler {
    void clearFocus(int viewId);

    void createHybridView(CreationRequest request);

    long createView(CreationRequest request);

    void dispose(int viewId);

    void offset(int viewId, double top, double left);

    /**
     * Answers later through callback, which sends the new size or an error.
     */
    void resize(ResizeRequest request, ResizeCallback callback);

    void setDirection(int viewId, int direction);

    void synchronizeToNativeViewHierarchy(boolean yes);

    void onTouch(TouchEvent event);
}
