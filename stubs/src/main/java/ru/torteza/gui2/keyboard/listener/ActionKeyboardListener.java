// Stand-in for the kiosk host's class ru.torteza.gui2.keyboard.listener.ActionKeyboardListener (the host program can't be had).
package ru.torteza.gui2.keyboard.listener;

import javax.swing.JButton;

import ru.torteza.gui2.keyboard.KeyboardListener;
import ru.torteza.gui2.screen.listener.ng.ActionNotifier;

/**
 * Turns keys into the screen's actions: Enter sends "Next" and Escape sends "Exit" through the
 * notifier, each only while its button is shown and enabled.
 */
public class ActionKeyboardListener implements KeyboardListener {
    private static final char ESCAPE = 27;

    private final JButton nextButton;
    private final JButton exitButton;
    private ActionNotifier actionNotifier;

    public ActionKeyboardListener(JButton nextButton, JButton exitButton) {
        this.nextButton = nextButton;
        this.exitButton = exitButton;
    }

    public void setActionNotifier(ActionNotifier actionNotifier) {
        this.actionNotifier = actionNotifier;
    }

    public void onKeyPress(char ch) {
        if (ch == '\n') {
            send(nextButton, "Next");
        } else if (ch == ESCAPE) {
            send(exitButton, "Exit");
        }
    }

    public void onClear() {
    }

    public void onClearLast() {
    }

    private void send(JButton button, String action) {
        if (actionNotifier != null && button != null && button.isVisible() && button.isEnabled()) {
            actionNotifier.notify(action);
        }
    }
}
