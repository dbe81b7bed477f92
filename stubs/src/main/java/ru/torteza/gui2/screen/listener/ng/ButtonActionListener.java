// Stand-in for the kiosk host's class ru.torteza.gui2.screen.listener.ng.ButtonActionListener (the host program can't be had).
package ru.torteza.gui2.screen.listener.ng;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** A button's listener that sends its action name through the screen's notifier. */
public class ButtonActionListener implements ActionListener {
    private final String action;
    private final ActionNotifier notifier;

    public ButtonActionListener(String action, ActionNotifier notifier) {
        this.action = action;
        this.notifier = notifier;
    }

    public void actionPerformed(ActionEvent e) {
        if (notifier != null) {
            notifier.notify(action);
        }
    }
}
