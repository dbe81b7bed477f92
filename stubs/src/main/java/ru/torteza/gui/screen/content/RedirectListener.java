// Stand-in for the kiosk host's class ru.torteza.gui.screen.content.RedirectListener (the host program can't be had).
package ru.torteza.gui.screen.content;

/** Receives a request to open the service with the given id, or to jump to a label. */
public interface RedirectListener {

    void onRedirect(int serviceId);

    void toLabel(int label);
}
