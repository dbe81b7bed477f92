// Stand-in for the kiosk host's class ru.torteza.gui.screen.content.menu.StateUtil (the host program can't be had).
package ru.torteza.gui.screen.content.menu;

import ru.torteza.reference.menu.MenuItem;
import ru.torteza.reference.menu.MenuItemState;

/** Finds a menu item's button state. */
public class StateUtil {

    /** The state for the item's service, or null when the item, its service or the states are missing. */
    public static MenuItemState getState(MenuItem mi, MenuItemState[] states) {
        if (mi == null || mi.getService() == null || states == null) {
            return null;
        }
        for (MenuItemState state : states) {
            if (state != null && state.getServiceId() == mi.getService().getId()) {
                return state;
            }
        }
        return null;
    }
}
