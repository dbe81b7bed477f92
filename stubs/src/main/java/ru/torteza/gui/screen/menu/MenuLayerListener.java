// Stand-in for the kiosk host's class ru.torteza.gui.screen.menu.MenuLayerListener (the host program can't be had).
package ru.torteza.gui.screen.menu;

import ru.torteza.reference.menu.MenuItem;
import ru.torteza.reference.service.ServiceType;

/** Receives what the user does on a menu layer. */
public interface MenuLayerListener {

    void onMenuItem(MenuItem mi, Runnable cancelListener);

    void onGroup(ServiceType st);

    void onExit();

    void onLanguage(String lang);

    void onOffer();

    void onRedirect(int serviceId);
}
