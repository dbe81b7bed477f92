// Stand-in for the widget toolkit's class org.beryl.gui.GUIException (the kiosk maker's fork can't be had).
package org.beryl.gui;

/** A layout or a widget that can't be found or built. */
public class GUIException extends Exception {

    public GUIException(String message) {
        super(message);
    }

    public GUIException(String message, Throwable cause) {
        super(message, cause);
    }
}
