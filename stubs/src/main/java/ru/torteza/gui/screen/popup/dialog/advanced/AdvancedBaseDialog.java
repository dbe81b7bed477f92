// Stand-in for the kiosk host's class ru.torteza.gui.screen.popup.dialog.advanced.AdvancedBaseDialog (the host program can't be had).
package ru.torteza.gui.screen.popup.dialog.advanced;

public class AdvancedBaseDialog {
}
