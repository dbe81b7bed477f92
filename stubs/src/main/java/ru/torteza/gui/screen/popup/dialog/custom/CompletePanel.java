// Stand-in for the kiosk host's class ru.torteza.gui.screen.popup.dialog.custom.CompletePanel (the host program can't be had).
package ru.torteza.gui.screen.popup.dialog.custom;

/** A custom panel shown while a payment is being completed. */
public interface CompletePanel extends CustomPanel {
}
