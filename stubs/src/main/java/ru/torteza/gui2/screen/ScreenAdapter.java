// Stand-in for the kiosk host's class ru.torteza.gui2.screen.ScreenAdapter (the host program can't be had).
package ru.torteza.gui2.screen;

import java.util.Map;

/** A ScreenListener that does nothing; subclasses override what they need. */
public class ScreenAdapter implements ScreenListener {

    public void onAction(String action, Map<String, Object> data, Runnable cancelListener) {
    }

    public void onRequest(String request) {
    }

    public void onRedirect(int serviceId) {
    }
}
