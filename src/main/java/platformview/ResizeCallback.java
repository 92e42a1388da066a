/*
 * Turns the new buffer size into a width and height map for the reply; a 300 by 200 buffer answers
 * width 300 and height 200.
 */
package platformview;

import android.util.Size;

import java.util.HashMap;
import java.util.Map;

// Answers a resize call once the platform view has its new buffer size.
public class ResizeCallback {
    public final Reply reply;
    public final int kind;

    public ResizeCallback(Reply reply, int kind) {
        this.reply = reply;
        this.kind = kind;
    }

    public void run(Size bufferSize) {
        // A null size means the resize failed, so the caller gets an error instead of a map.
        if (bufferSize == null) {
            reply.error("error", "Failed to resize the platform view", null);
            return;
        }
        Map<String, Object> size = new HashMap<>();
        size.put("width", bufferSize.getWidth());
        size.put("height", bufferSize.getHeight());
        reply.success(size);
    }
}
