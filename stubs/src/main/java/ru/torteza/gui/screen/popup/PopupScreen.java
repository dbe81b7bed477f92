// Stand-in for the kiosk host's class ru.torteza.gui.screen.popup.PopupScreen (the host program can't be had).
package ru.torteza.gui.screen.popup;

public class PopupScreen {
}
