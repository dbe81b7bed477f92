// Stand-in for the kiosk host's class ru.torteza.gui.useraction.UserAction (the host program can't be had).
package ru.torteza.gui.useraction;

import java.awt.AWTEvent;
import java.awt.Toolkit;

/** Keeps the time of the user's last action: a mouse press or key press anywhere, or update(). */
public class UserAction {

    private static final UserAction instance = new UserAction();

    private volatile long lastAction = System.currentTimeMillis();

    private UserAction() {
        Toolkit.getDefaultToolkit().addAWTEventListener(e -> {
            int id = e.getID();
            if (id == java.awt.event.MouseEvent.MOUSE_PRESSED || id == java.awt.event.KeyEvent.KEY_PRESSED) {
                update();
            }
        }, AWTEvent.MOUSE_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
    }

    public static UserAction getInstance() {
        return instance;
    }

    public void update() {
        lastAction = System.currentTimeMillis();
    }

    /** Seconds since the user's last action. */
    public int getTimeout() {
        return (int) ((System.currentTimeMillis() - lastAction) / 1000);
    }
}
