// Stand-in for the kiosk host's class ru.torteza.gui.screen.popup.lock.LockScreenListener (the host program can't be had).
package ru.torteza.gui.screen.popup.lock;

/** Receives the touched area of the lock screen. */
public interface LockScreenListener {

    void onAreaClick(LockScreenClick click);
}
