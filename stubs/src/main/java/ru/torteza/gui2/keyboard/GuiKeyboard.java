// Stand-in for the kiosk host's class ru.torteza.gui2.keyboard.GuiKeyboard (the host program can't be had).
package ru.torteza.gui2.keyboard;

/** An on-screen keyboard of the skin. */
public interface GuiKeyboard {

    /** The listener gets the keys pressed on this keyboard. */
    void addKeyboardListener(KeyboardListener listener);
}
