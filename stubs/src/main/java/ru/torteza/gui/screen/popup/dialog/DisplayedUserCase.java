// Stand-in for the kiosk host's class ru.torteza.gui.screen.popup.dialog.DisplayedUserCase (the host program can't be had).
package ru.torteza.gui.screen.popup.dialog;

/** A dialog choice with the text of its button. */
public class DisplayedUserCase {

    private final UserCase userCase;
    private final String text;

    public DisplayedUserCase(UserCase userCase, String text) {
        this.userCase = userCase;
        this.text = text;
    }

    public UserCase getUserCase() {
        return userCase;
    }

    public String getText() {
        return text;
    }
}
