// Stand-in for the kiosk host's class ru.torteza.gui2.screen.custom.LockScreenInit (the host program can't be had).
package ru.torteza.gui2.screen.custom;

import java.util.Locale;

import ru.torteza.reference.point.Dealer;

/** Why the kiosk is locked (an error key), the dealer to name for support, and the locale. */
public class LockScreenInit {
    private final String error;
    private final Dealer dealer;
    private final Locale locale;

    public LockScreenInit(String error, Dealer dealer, Locale locale) {
        this.error = error;
        this.dealer = dealer;
        this.locale = locale;
    }

    public String getError() {
        return error;
    }

    public Dealer getDealer() {
        return dealer;
    }

    public Locale getLocale() {
        return locale;
    }
}
