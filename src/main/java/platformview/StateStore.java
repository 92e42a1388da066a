package platformview;

import java.util.HashMap;
import java.util.Map;

// The restoration channel's state: the framework's saved data and a get that waits for it.
public class StateStore {
    public byte[] data;
    public boolean dataRequested, dataProvided, waitForData;
    public Reply pendingReply;

    public static Map pack(byte[] data) {
        Map<String, Object> packed = new HashMap<>();
        // enabled is always true in a packed answer.
        packed.put("enabled", true);
        packed.put("data", data);
        return packed;
    }

    // Called by the host when the engine's saved data arrives; answers a waiting get once.
    public void setData(byte[] data) {
        this.data = data;
        // Marked provided before answering any waiting get.
        dataProvided = true;
        if (pendingReply != null) {
            pendingReply.success(pack(data));
            // Cleared so the waiting get is answered only once.
            pendingReply = null;
        }
    }
}
