/*
 * A menu item that may be disabled and may open a submenu.
 */
package menu;

public class MenuEntry {
    public boolean enabled;
    public MenuModel subMenu;
}
