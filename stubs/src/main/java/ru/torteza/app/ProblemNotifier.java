// Stand-in for the kiosk host's class ru.torteza.app.ProblemNotifier (the host program can't be had).
package ru.torteza.app;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

public class ProblemNotifier {

    private static final Logger log = Logger.getLogger(ProblemNotifier.class);
    private static final Set<String> notified = Collections.synchronizedSet(new HashSet<String>());

    public static void notifyError(Exception ex) {
        log.error("Problem: " + ex, ex);
    }

    /** Logs the text the first time it is given; repeats are dropped. */
    public static void notifyProblemOnce(String text) {
        if (notified.add(text)) {
            log.warn(text);
        }
    }
}
