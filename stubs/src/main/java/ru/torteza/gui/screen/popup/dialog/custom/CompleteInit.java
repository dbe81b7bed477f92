// Stand-in for the kiosk host's class ru.torteza.gui.screen.popup.dialog.custom.CompleteInit (the host program can't be had).
package ru.torteza.gui.screen.popup.dialog.custom;

import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import ru.torteza.cash.unit.CashUnit;
import ru.torteza.reference.menu.MenuItem;
import ru.torteza.reference.service.Service;
import ru.torteza.service.comission.Commission;

/** What the host hands a custom panel: the service being paid, its data and the accepted cash. */
public class CompleteInit {

    private Locale locale;
    private Service service;
    private MenuItem menuItem;
    private Map<String, Object> data;
    private Commission commission;
    private Date dateOfStartPayment;
    private Set<CashUnit> allowedNotes;
    private Set<CashUnit> allowedCoins;

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public Service getService() {
        return service;
    }

    public void setService(Service service) {
        this.service = service;
    }

    public MenuItem getMenuItem() {
        return menuItem;
    }

    public void setMenuItem(MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }

    public Commission getCommission() {
        return commission;
    }

    public void setCommission(Commission commission) {
        this.commission = commission;
    }

    public Date getDateOfStartPayment() {
        return dateOfStartPayment;
    }

    public void setDateOfStartPayment(Date dateOfStartPayment) {
        this.dateOfStartPayment = dateOfStartPayment;
    }

    public Set<CashUnit> getAllowedNotes() {
        return allowedNotes;
    }

    public void setAllowedNotes(Set<CashUnit> allowedNotes) {
        this.allowedNotes = allowedNotes;
    }

    public Set<CashUnit> getAllowedCoins() {
        return allowedCoins;
    }

    public void setAllowedCoins(Set<CashUnit> allowedCoins) {
        this.allowedCoins = allowedCoins;
    }
}
