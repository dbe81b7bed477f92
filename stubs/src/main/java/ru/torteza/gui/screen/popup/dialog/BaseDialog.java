// Stand-in for the kiosk host's class ru.torteza.gui.screen.popup.dialog.BaseDialog (the host program can't be had).
package ru.torteza.gui.screen.popup.dialog;

public class BaseDialog {
}
