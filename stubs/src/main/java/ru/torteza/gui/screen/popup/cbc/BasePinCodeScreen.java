// Stand-in for the kiosk host's class ru.torteza.gui.screen.popup.cbc.BasePinCodeScreen (the host program can't be had).
package ru.torteza.gui.screen.popup.cbc;

public class BasePinCodeScreen {
}
