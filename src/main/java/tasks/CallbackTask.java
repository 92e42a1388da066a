package tasks;

import menu.MenuEntry;
import menu.MenuModel;
import menu.ShownMenu;

// Kind 7 runs when the pointer has rested on a menu entry: the menu shown after the entry's
// menu closes, and the entry's submenu opens.
public class CallbackTask implements Runnable {
    private final ShownMenu nextMenu;
    private final MenuEntry entry;

    public CallbackTask(int kind, Object owner, ShownMenu nextMenu, MenuEntry entry, MenuModel model, boolean flag) {
        this.nextMenu = nextMenu;
        this.entry = entry;
    }

    @Override
    public void run() {
        if (nextMenu != null) {
            // The next menu closes even when the entry is disabled or has no submenu. Only the
            // opening depends on those.
            nextMenu.menu.close();
        }
        // A disabled entry, or one without a submenu, opens nothing.
        if (entry.enabled && entry.subMenu != null) {
            entry.subMenu.open = true;
        }
    }
}
