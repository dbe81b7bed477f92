// Stand-in for the kiosk host's class ru.torteza.gui2.keyboard.listener.ComplexKeyboardListener (the host program can't be had).
package ru.torteza.gui2.keyboard.listener;

import javax.swing.JButton;

/** The action keys (Enter: "Next", Escape: "Exit") for a screen whose notifier holds input components. */
public class ComplexKeyboardListener extends ActionKeyboardListener {

    public ComplexKeyboardListener(JButton nextButton, JButton exitButton) {
        super(nextButton, exitButton);
    }
}
