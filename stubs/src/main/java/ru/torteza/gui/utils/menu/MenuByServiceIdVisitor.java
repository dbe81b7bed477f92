// Stand-in for the kiosk host's class ru.torteza.gui.utils.menu.MenuByServiceIdVisitor (the host program can't be had).
package ru.torteza.gui.utils.menu;

import ru.torteza.reference.menu.MenuItem;

/** Finds the first menu item that opens the service with the given id. */
public class MenuByServiceIdVisitor {

    private final int serviceId;
    private MenuItem menuItem;

    public MenuByServiceIdVisitor(int serviceId) {
        this.serviceId = serviceId;
    }

    void visit(MenuItem mi) {
        if (menuItem == null && mi.getService() != null && mi.getService().getId() == serviceId) {
            menuItem = mi;
        }
    }

    /** Null when the menu has no item for the service. */
    public MenuItem getMenuItem() {
        return menuItem;
    }
}
