// Stand-in for the kiosk host's class ru.torteza.gui2.keyboard.KeyboardListener (the host program can't be had).
package ru.torteza.gui2.keyboard;

/** Receives the keys of an on-screen keyboard (and of the host's hardware keyboard). */
public interface KeyboardListener {

    void onKeyPress(char ch);

    /** Clears the whole input. */
    void onClear();

    /** Removes the last character. */
    void onClearLast();
}
