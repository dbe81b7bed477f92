// Stand-in for the kiosk host's class ru.torteza.gui2.screen.listener.ng.SimpleActionNotifier (the host program can't be had).
package ru.torteza.gui2.screen.listener.ng;

import java.util.Map;

import org.apache.log4j.Logger;

import ru.torteza.gui2.screen.ActionType;
import ru.torteza.gui2.screen.ScreenListener;

/**
 * Hands each action to the ScreenListener with the data the notifier holds (none here). "Next" is
 * held back while canGoOn() says the input is not complete.
 */
public class SimpleActionNotifier implements ActionNotifier {
    protected final Logger log = Logger.getLogger(getClass());
    protected ScreenListener listener;

    public void setListener(ScreenListener listener) {
        this.listener = listener;
    }

    public void init() {
    }

    public void notify(String action) {
        if (ActionType.isNext(action) && !canGoOn()) {
            log.info("Action " + action + " held back: the input is not valid");
            return;
        }
        if (listener == null) {
            log.warn("Action " + action + " dropped: no screen listener");
            return;
        }
        listener.onAction(action, getData(), null);
    }

    protected boolean canGoOn() {
        return true;
    }

    protected Map<String, Object> getData() {
        return null;
    }
}
