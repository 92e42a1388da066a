/*
 * Schedules or cancels delayed work for an entry hovered in a menu.
 */
package menuwidget;

public interface HoverListener {
    void postDelayed(menu.MenuModel menuModel, menu.MenuEntry menuEntry);

    void cancelPending(menu.MenuModel menuModel, menu.MenuEntry menuEntry);
}
