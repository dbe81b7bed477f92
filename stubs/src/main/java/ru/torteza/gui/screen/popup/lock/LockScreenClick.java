// Stand-in for the kiosk host's class ru.torteza.gui.screen.popup.lock.LockScreenClick (the host program can't be had).
package ru.torteza.gui.screen.popup.lock;

/** A touch on the lock screen: the area number (1 to 6). */
public class LockScreenClick {

    private final int area;

    public LockScreenClick(int area) {
        this.area = area;
    }

    public int getArea() {
        return area;
    }
}
