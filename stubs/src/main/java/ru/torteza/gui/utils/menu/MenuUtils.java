// Stand-in for the kiosk host's class ru.torteza.gui.utils.menu.MenuUtils (the host program can't be had).
package ru.torteza.gui.utils.menu;

import java.util.function.Consumer;

import org.apache.log4j.Logger;

import ru.torteza.reference.ReferenceException;
import ru.torteza.reference.ReferenceManager;
import ru.torteza.reference.menu.Menu;
import ru.torteza.reference.menu.MenuItem;
import ru.torteza.reference.service.ServiceType;

/** Walks the reference menu's groups (depth first) and hands every menu item to a visitor. */
public class MenuUtils {

    public static void processMenu(HotKeyVisitor visitor) {
        walk(visitor::visit);
    }

    public static void processMenu(MenuByServiceIdVisitor visitor) {
        walk(visitor::visit);
    }

    private static void walk(Consumer<MenuItem> visit) {
        Menu menu;
        try {
            menu = ReferenceManager.getInstance().getMenu();
        } catch (ReferenceException ex) {
            Logger.getLogger("gui").warn("No menu: " + ex.getMessage());
            return;
        }
        if (menu != null) {
            walk(menu.getTypes(), visit);
        }
    }

    private static void walk(ServiceType[] types, Consumer<MenuItem> visit) {
        if (types == null) {
            return;
        }
        for (ServiceType st : types) {
            if (st == null) {
                continue;
            }
            if (st.getMenuItems() != null) {
                for (MenuItem mi : st.getMenuItems()) {
                    if (mi != null) {
                        visit.accept(mi);
                    }
                }
            }
            walk(st.getTypes(), visit);
        }
    }
}
