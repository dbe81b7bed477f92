// Stand-in for the kiosk host's class ru.torteza.gui.screen.popup.wait.WaitScreen (the host program can't be had).
package ru.torteza.gui.screen.popup.wait;

public interface WaitScreen {
}
