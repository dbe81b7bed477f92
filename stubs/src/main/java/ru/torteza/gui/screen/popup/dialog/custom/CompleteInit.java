// Stand-in for the kiosk host's class ru.torteza.gui.screen.popup.dialog.custom.CompleteInit (the host program can't be had).
package ru.torteza.gui.screen.popup.dialog.custom;

public class CompleteInit {
}
