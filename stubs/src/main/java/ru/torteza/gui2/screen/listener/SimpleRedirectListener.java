// Stand-in for the kiosk host's class ru.torteza.gui2.screen.listener.SimpleRedirectListener (the host program can't be had).
package ru.torteza.gui2.screen.listener;

import org.apache.log4j.Logger;

import ru.torteza.gui.screen.content.RedirectListener;
import ru.torteza.gui2.screen.ScreenListener;

/** Hands a banner's redirect to a service on to the ScreenListener. */
public class SimpleRedirectListener implements RedirectListener {
    private static final Logger log = Logger.getLogger(SimpleRedirectListener.class);
    private ScreenListener listener;

    public void setListener(ScreenListener listener) {
        this.listener = listener;
    }

    public void onRedirect(int serviceId) {
        if (listener != null) {
            listener.onRedirect(serviceId);
        } else {
            log.warn("Redirect to service " + serviceId + " dropped: no screen listener");
        }
    }

    /** A content screen has no menu labels to jump to. */
    public void toLabel(int label) {
        log.info("Jump to label " + label + " ignored on a content screen");
    }
}
