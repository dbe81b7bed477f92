// Stand-in for the kiosk host's class ru.torteza.gui.screen.popup.wait.WaitScreen (the host program can't be had).
package ru.torteza.gui.screen.popup.wait;

import ru.torteza.gui.screen.popup.PopupScreen;

/** A popup with a wait text. */
public interface WaitScreen extends PopupScreen {

    void setText(String text);
}
