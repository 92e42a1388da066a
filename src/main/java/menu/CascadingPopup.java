package menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

// A popup of menus that cascade, first to last.
public class CascadingPopup {
    /**
     * Posts its delayed work to the main thread's looper.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList<ShownMenu> shownMenus = new ArrayList<>();
}
