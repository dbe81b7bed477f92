// Stand-in for the kiosk host's class ru.torteza.gui2.screen.custom.ComplexLockScreen (the host program can't be had).
package ru.torteza.gui2.screen.custom;

import javax.swing.JPanel;

import ru.torteza.gui.screen.popup.lock.LockScreen;

/** The screen the host shows while the kiosk is locked. */
public interface ComplexLockScreen {

    /** Fills the screen from the lock's error, dealer and locale. */
    LockScreen init(LockScreenInit lockScreenInit);

    void afterShow();

    void afterHide();

    JPanel getPanel();
}
