// Stand-in for the kiosk host's class ru.torteza.gui2.keyboard.KeySettings (the host program can't be had).
package ru.torteza.gui2.keyboard;

/** The settings of one special key of the letter keyboard: its title. */
public class KeySettings {
    private final String title;

    public KeySettings(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
