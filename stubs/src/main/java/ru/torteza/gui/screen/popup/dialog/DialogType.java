// Stand-in for the kiosk host's class ru.torteza.gui.screen.popup.dialog.DialogType (the host program can't be had).
package ru.torteza.gui.screen.popup.dialog;

public enum DialogType {
    Error, Info
}
