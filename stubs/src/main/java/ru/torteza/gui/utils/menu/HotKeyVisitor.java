// Stand-in for the kiosk host's class ru.torteza.gui.utils.menu.HotKeyVisitor (the host program can't be had).
package ru.torteza.gui.utils.menu;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import ru.torteza.reference.ReferenceException;
import ru.torteza.reference.ReferenceManager;
import ru.torteza.reference.menu.ButtonStatus;
import ru.torteza.reference.menu.MenuItem;
import ru.torteza.reference.menu.MenuItemState;

/**
 * Gathers the main menu's hot keys: the menu items marked hot, by sort order, at most count of
 * them; with fillToMax the free places are filled with the other items, by sort order. Items
 * whose state is Blocked or Hidden take no place.
 */
public class HotKeyVisitor {

    private final int count;
    private final boolean fillToMax;
    private final List<MenuItem> hot = new ArrayList<MenuItem>();
    private final List<MenuItem> others = new ArrayList<MenuItem>();

    public HotKeyVisitor(int count, boolean fillToMax) {
        this.count = count;
        this.fillToMax = fillToMax;
    }

    void visit(MenuItem mi) {
        (mi.isHot() ? hot : others).add(mi);
    }

    public ComplexMenuItem[] getSortedItems() {
        Comparator<MenuItem> bySortOrder = Comparator.comparingInt(MenuItem::getSortOrder);
        List<MenuItem> items = new ArrayList<MenuItem>(hot);
        items.sort(bySortOrder);
        if (fillToMax) {
            List<MenuItem> rest = new ArrayList<MenuItem>(others);
            rest.sort(bySortOrder);
            items.addAll(rest);
        }
        MenuItemState[] states = null;
        try {
            states = ReferenceManager.getInstance().getMenuItemStates();
        } catch (ReferenceException ex) {
            // no states: every item counts as enabled
        }
        List<ComplexMenuItem> res = new ArrayList<ComplexMenuItem>();
        for (MenuItem mi : items) {
            if (res.size() >= count) {
                break;
            }
            MenuItemState state = stateOf(mi, states);
            if (state == null || (state.getButtonStatus() != ButtonStatus.Blocked && state.getButtonStatus() != ButtonStatus.Hidden)) {
                res.add(new ComplexMenuItem(mi, state));
            }
        }
        return res.toArray(new ComplexMenuItem[0]);
    }

    private static MenuItemState stateOf(MenuItem mi, MenuItemState[] states) {
        if (states != null && mi.getService() != null) {
            for (MenuItemState s : states) {
                if (s != null && s.getServiceId() == mi.getService().getId()) {
                    return s;
                }
            }
        }
        return null;
    }
}
