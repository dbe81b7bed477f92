// Stand-in for the kiosk host's class ru.torteza.gui.screen.content.menu.MenuParams (the host program can't be had).
package ru.torteza.gui.screen.content.menu;

import java.util.Locale;

import ru.torteza.cash.Sum;
import ru.torteza.reference.menu.Menu;
import ru.torteza.reference.menu.MenuItemState;
import ru.torteza.reference.point.Dealer;
import ru.torteza.reference.point.Point;
import ru.torteza.reference.point.PointOptions;
import ru.torteza.reference.service.ServiceType;

/** What the host hands the menu screen: the menu, where to start, the locale and the point's data. */
public class MenuParams {

    private Menu menu;
    private ServiceType startGroup;
    private Locale locale;
    private Dealer dealer;
    private Point point;
    private PointOptions pointOptions;
    private Sum change;
    private int changeTimeout;
    private MenuItemState[] menuItemStates;

    public MenuParams() {
    }

    public MenuParams(MenuParams other) {
        this.menu = other.menu;
        this.startGroup = other.startGroup;
        this.locale = other.locale;
        this.dealer = other.dealer;
        this.point = other.point;
        this.pointOptions = other.pointOptions;
        this.change = other.change;
        this.changeTimeout = other.changeTimeout;
        this.menuItemStates = other.menuItemStates;
    }

    public Menu getMenu() {
        return menu;
    }

    public void setMenu(Menu menu) {
        this.menu = menu;
    }

    public ServiceType getStartGroup() {
        return startGroup;
    }

    public void setStartGroup(ServiceType startGroup) {
        this.startGroup = startGroup;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public Dealer getDealer() {
        return dealer;
    }

    public void setDealer(Dealer dealer) {
        this.dealer = dealer;
    }

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    public PointOptions getPointOptions() {
        return pointOptions;
    }

    public void setPointOptions(PointOptions pointOptions) {
        this.pointOptions = pointOptions;
    }

    public Sum getChange() {
        return change;
    }

    public void setChange(Sum change) {
        this.change = change;
    }

    public int getChangeTimeout() {
        return changeTimeout;
    }

    public void setChangeTimeout(int changeTimeout) {
        this.changeTimeout = changeTimeout;
    }

    public MenuItemState[] getMenuItemStates() {
        return menuItemStates;
    }

    public void setMenuItemStates(MenuItemState[] menuItemStates) {
        this.menuItemStates = menuItemStates;
    }
}
