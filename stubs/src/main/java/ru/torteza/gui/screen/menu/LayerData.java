// Stand-in for the kiosk host's class ru.torteza.gui.screen.menu.LayerData (the host program can't be had).
package ru.torteza.gui.screen.menu;

import java.util.Locale;

import ru.torteza.cash.Sum;
import ru.torteza.gui.screen.content.menu.MenuParams;
import ru.torteza.reference.menu.MenuItemState;
import ru.torteza.reference.point.Dealer;
import ru.torteza.reference.point.Point;
import ru.torteza.reference.service.ServiceType;

/** What a menu layer shows: its group (root), the languages, and the menu parameters it reads through. */
public class LayerData {

    private final ServiceType root;
    private final MenuParams params;
    private final String[] langs;

    /** The depth (level) and sub-level flag are accepted from the menu screen; nothing reads them. */
    public LayerData(ServiceType root, MenuParams params, String[] langs, int level, boolean subLevel) {
        this.root = root;
        this.params = params;
        this.langs = langs;
    }

    public ServiceType getRoot() {
        return root;
    }

    public String[] getLangs() {
        return langs;
    }

    public Locale getLocale() {
        return params.getLocale();
    }

    public void setLocale(Locale locale) {
        params.setLocale(locale);
    }

    public Dealer getDealer() {
        return params.getDealer();
    }

    public Point getPoint() {
        return params.getPoint();
    }

    public Sum getChange() {
        return params.getChange();
    }

    public int getChangeTimeout() {
        return params.getChangeTimeout();
    }

    public MenuItemState[] getMenuItemStates() {
        return params.getMenuItemStates();
    }
}
