// Stand-in for the kiosk host's class ru.torteza.gui.screen.popup.PopupScreen (the host program can't be had).
package ru.torteza.gui.screen.popup;

import ru.torteza.gui.screen.Screen;

/** A screen the shell's top panel shows over the content. */
public interface PopupScreen extends Screen {
}
