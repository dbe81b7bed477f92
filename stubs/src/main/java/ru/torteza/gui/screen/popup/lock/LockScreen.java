// Stand-in for the kiosk host's class ru.torteza.gui.screen.popup.lock.LockScreen (the host program can't be had).
package ru.torteza.gui.screen.popup.lock;

import ru.torteza.gui.screen.popup.PopupScreen;

/** The lock screen: a text, and touches reported by area. */
public interface LockScreen extends PopupScreen {

    void setText(String text);

    void setListener(LockScreenListener listener);
}
