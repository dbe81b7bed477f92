// Stand-in for the kiosk host's class ru.torteza.gui.screen.content.MenuRedirectListener (the host program can't be had).
package ru.torteza.gui.screen.content;

import java.util.Set;

import org.apache.log4j.Logger;

import ru.torteza.gui.screen.menu.MenuLayerListener;

/** Hands banner redirects (a service id) to the menu layer listeners it holds. */
public class MenuRedirectListener implements BannerRedirectListener, RedirectListener {

    private static final Logger log = Logger.getLogger("adv");

    private final Set<MenuLayerListener> listeners;

    public MenuRedirectListener(Set<MenuLayerListener> listeners) {
        this.listeners = listeners;
    }

    @Override
    public void onRedirect(int serviceId) {
        for (MenuLayerListener l : listeners) {
            l.onRedirect(serviceId);
        }
    }

    @Override
    public void onRedirect(int serviceId, Integer bannerId) {
        onRedirect(serviceId);
    }

    @Override
    public void toLabel(int label) {
        log.info("Banner label " + label + ": no menu action");
    }

    @Override
    public void toLabel(int label, Integer bannerId) {
        toLabel(label);
    }
}
