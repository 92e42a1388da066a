/*
 * The arguments of a create call for a platform view: its id and type, position and size, layout
 * direction, display mode and the creation parameters as a ByteBuffer. PlatformViewHandler's
 * createView and createHybridView both take it.
 */
package platformview;

import java.nio.ByteBuffer;

public class CreationRequest {
    public final int viewId;
    public final String viewType;
    public final double top, left, width, height;
    public final int direction, displayMode;
    public final ByteBuffer params;

    public CreationRequest(int viewId, String viewType, double top, double left, double width, double height, int direction, int displayMode, ByteBuffer params) {
        this.viewId = viewId;
        this.viewType = viewType;
        this.top = top;
        this.left = left;
        this.width = width;
        this.height = height;
        this.direction = direction;
        this.displayMode = displayMode;
        this.params = params;
    }
}
