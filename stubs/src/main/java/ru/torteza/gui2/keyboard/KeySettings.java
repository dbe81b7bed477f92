// Stand-in for the kiosk host's class ru.torteza.gui2.keyboard.KeySettings (the host program can't be had).
package ru.torteza.gui2.keyboard;

public class KeySettings {
}
