// Stand-in for the kiosk host's class ru.torteza.gui2.screen.ActionType (the host program can't be had).
package ru.torteza.gui2.screen;

/** Names of the screen actions. */
public class ActionType {

    private static final String NEXT = "Next";

    public static boolean isNext(String action) {
        return NEXT.equalsIgnoreCase(action);
    }
}
