// Stand-in for the kiosk host's class ru.torteza.gui.screen.popup.dialog.custom.PanelListener (the host program can't be had).
package ru.torteza.gui.screen.popup.dialog.custom;

/** The host's side of a custom panel: the chosen action, null when the panel is closed. */
public interface PanelListener {

    void onUserAction(String action);
}
