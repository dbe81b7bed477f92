// Stand-in for the kiosk host's class ru.torteza.gui2.screen.textfield.RequestFieldListener (the host program can't be had).
package ru.torteza.gui2.screen.textfield;

import ru.torteza.gui2.screen.ScreenListener;

/** Sends each new value to the host as a request; the host answers through the screen's updateData. */
public class RequestFieldListener implements FieldListener {
    private final ScreenListener listener;

    public RequestFieldListener(ScreenListener listener) {
        this.listener = listener;
    }

    public void onChange(String value) {
        listener.onRequest(value);
    }
}
