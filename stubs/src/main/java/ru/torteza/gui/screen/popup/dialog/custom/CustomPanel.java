// Stand-in for the kiosk host's class ru.torteza.gui.screen.popup.dialog.custom.CustomPanel (the host program can't be had).
package ru.torteza.gui.screen.popup.dialog.custom;

import ru.torteza.gui.screen.popup.PopupScreen;

/** A popup panel built from CompleteInit data that reports the user's choice to a PanelListener. */
public interface CustomPanel extends PopupScreen {

    void init(CompleteInit init);

    void setListener(PanelListener listener);
}
