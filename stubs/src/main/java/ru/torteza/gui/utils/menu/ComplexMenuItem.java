// Stand-in for the kiosk host's class ru.torteza.gui.utils.menu.ComplexMenuItem (the host program can't be had).
package ru.torteza.gui.utils.menu;

import ru.torteza.reference.menu.MenuItem;
import ru.torteza.reference.menu.MenuItemState;

/** A menu item with its button state (null when the data gives none). */
public class ComplexMenuItem {

    private final MenuItem menuItem;
    private final MenuItemState state;

    public ComplexMenuItem(MenuItem menuItem, MenuItemState state) {
        this.menuItem = menuItem;
        this.state = state;
    }

    public MenuItem getMenuItem() {
        return menuItem;
    }

    public MenuItemState getState() {
        return state;
    }
}
