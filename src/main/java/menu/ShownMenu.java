/*
 * Wraps a menu while it is listed among a cascading popup's shown menus.
 */
package menu;

public class ShownMenu {
    public final MenuModel menu;

    public ShownMenu(MenuModel menu) {
        this.menu = menu;
    }
}
