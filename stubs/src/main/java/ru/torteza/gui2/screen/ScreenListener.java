// Stand-in for the kiosk host's class ru.torteza.gui2.screen.ScreenListener (the host program can't be had).
package ru.torteza.gui2.screen;

import java.util.Map;

/** What a screen sends to the host. */
public interface ScreenListener {

    /**
     * A named action ("Next", "Prev", "Exit", "Edit", ...) with the values entered on the screen
     * (may be null); cancelListener, when given, undoes the screen's side of the action.
     */
    void onAction(String action, Map<String, Object> data, Runnable cancelListener);

    /** A request text the host answers through the screen's updateData. */
    void onRequest(String request);

    /** Opens the service with this id. */
    void onRedirect(int serviceId);
}
