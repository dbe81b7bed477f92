// Stand-in for the kiosk host's class ru.torteza.gui2.screen.listener.SimpleActionListener (the host program can't be had).
package ru.torteza.gui2.screen.listener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.apache.log4j.Logger;

import ru.torteza.gui2.screen.ScreenListener;

/** A button's listener that sends its action name, with no data, to the ScreenListener. */
public class SimpleActionListener implements ActionListener {
    private static final Logger log = Logger.getLogger(SimpleActionListener.class);
    private final String action;
    private ScreenListener listener;

    public SimpleActionListener(String action) {
        this.action = action;
    }

    public void setListener(ScreenListener listener) {
        this.listener = listener;
    }

    public void actionPerformed(ActionEvent e) {
        if (listener == null) {
            log.warn("Action " + action + " dropped: no screen listener");
            return;
        }
        listener.onAction(action, null, null);
    }
}
