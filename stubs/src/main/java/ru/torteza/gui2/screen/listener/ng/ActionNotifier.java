// Stand-in for the kiosk host's class ru.torteza.gui2.screen.listener.ng.ActionNotifier (the host program can't be had).
package ru.torteza.gui2.screen.listener.ng;

/** Hands a screen's named actions ("Next", "Prev", "Exit", ...) to the host. */
public interface ActionNotifier {

    /** Resets what the notifier holds for the screen's last showing. */
    void init();

    void notify(String action);
}
