// Stand-in for the kiosk host's class ru.torteza.gui.screen.popup.dialog.UserCase (the host program can't be had).
package ru.torteza.gui.screen.popup.dialog;

/** A choice a dialog offers (for example ok, cancel), by name. */
public class UserCase {

    private final String name;

    public UserCase(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
