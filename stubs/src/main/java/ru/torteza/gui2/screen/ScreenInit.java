// Stand-in for the kiosk host's class ru.torteza.gui2.screen.ScreenInit (the host program can't be had).
package ru.torteza.gui2.screen;

import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import ru.torteza.cash.Sum;
import ru.torteza.cash.unit.CashUnit;
import ru.torteza.reference.menu.MenuItem;
import ru.torteza.reference.point.Dealer;
import ru.torteza.reference.point.Point;
import ru.torteza.reference.service.Service;
import ru.torteza.service.comission.Commission;

/**
 * What the host hands a screen on init: the service and its menu item, the dealer and point, the
 * values entered so far (data), the locale, the commission, when the payment started, the note
 * and coin units the acceptor takes and the provider's fee. The host passes a few more values
 * that no screen reads (hostValue1..5, hostAmount, hostFlag); they are not kept.
 */
public class ScreenInit {
    private final Service service;
    private final MenuItem menuItem;
    private final Dealer dealer;
    private final Point point;
    private final Map<String, Object> data;
    private final Locale locale;
    private final Commission commission;
    private final Date dateOfStartPayment;
    private final Set<CashUnit> allowedNotes;
    private final Set<CashUnit> allowedCoins;
    private final Sum providerFee;

    public ScreenInit(Service service, MenuItem menuItem, Dealer dealer, Point point, Map<String, Object> data,
                      int hostValue1, int hostValue2, int hostValue3, Locale locale, Commission commission,
                      double hostAmount, boolean hostFlag, Date dateOfStartPayment, Set<CashUnit> allowedNotes,
                      Set<CashUnit> allowedCoins, Sum providerFee, Object hostValue4, Object hostValue5) {
        this.service = service;
        this.menuItem = menuItem;
        this.dealer = dealer;
        this.point = point;
        this.data = data;
        this.locale = locale;
        this.commission = commission;
        this.dateOfStartPayment = dateOfStartPayment;
        this.allowedNotes = allowedNotes;
        this.allowedCoins = allowedCoins;
        this.providerFee = providerFee;
    }

    public Service getService() {
        return service;
    }

    public MenuItem getMenuItem() {
        return menuItem;
    }

    public Dealer getDealer() {
        return dealer;
    }

    public Point getPoint() {
        return point;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public Locale getLocale() {
        return locale;
    }

    public Commission getCommission() {
        return commission;
    }

    public Date getDateOfStartPayment() {
        return dateOfStartPayment;
    }

    public Set<CashUnit> getAllowedNotes() {
        return allowedNotes;
    }

    public Set<CashUnit> getAllowedCoins() {
        return allowedCoins;
    }

    public Sum getProviderFee() {
        return providerFee;
    }
}
