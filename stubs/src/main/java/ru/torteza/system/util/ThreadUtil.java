// Stand-in for the kiosk host's class ru.torteza.system.util.ThreadUtil (the host program can't be had).
package ru.torteza.system.util;

public class ThreadUtil {

    /** Sleeps that many milliseconds; an interrupt ends the sleep and stays set on the thread. */
    public static void sleep(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        }
    }
}
