/*
 * A menu's open state; close only clears the flag.
 */
package menu;

public class MenuModel {
    public boolean open;

    public void close() {
        open = false;
    }
}
