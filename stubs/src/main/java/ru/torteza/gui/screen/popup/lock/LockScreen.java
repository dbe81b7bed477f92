// Stand-in for the kiosk host's class ru.torteza.gui.screen.popup.lock.LockScreen (the host program can't be had).
package ru.torteza.gui.screen.popup.lock;

public interface LockScreen {
}
