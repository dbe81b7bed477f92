// Stand-in for the kiosk host's class ru.torteza.gui.screen.popup.dialog.DisplayedUserCase (the host program can't be had).
package ru.torteza.gui.screen.popup.dialog;

public class DisplayedUserCase {
}
