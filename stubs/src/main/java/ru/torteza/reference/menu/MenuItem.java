// Stand-in for the kiosk host's class ru.torteza.reference.menu.MenuItem (the host program can't be had).
package ru.torteza.reference.menu;

import ru.torteza.reference.service.Service;
import ru.torteza.service.comission.Commission;

/** A menu entry that opens a service (JavaBean, read from the reference data file). */
public class MenuItem {
    private Service service;
    private int sortOrder;
    private boolean hot; // shown on the main menu's hot keys (read by HotKeyVisitor)
    private Commission commission;
    private boolean ignoreMinMaxCommission;

    public MenuItem() {
    }

    public Service getService() {
        return service;
    }

    public void setService(Service service) {
        this.service = service;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public Commission getCommission() {
        return commission;
    }

    public void setCommission(Commission commission) {
        this.commission = commission;
    }

    public boolean isIgnoreMinMaxCommission() {
        return ignoreMinMaxCommission;
    }

    public void setIgnoreMinMaxCommission(boolean ignoreMinMaxCommission) {
        this.ignoreMinMaxCommission = ignoreMinMaxCommission;
    }
}
