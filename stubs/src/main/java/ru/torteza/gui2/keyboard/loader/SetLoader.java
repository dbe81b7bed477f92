// Stand-in for the kiosk host's class ru.torteza.gui2.keyboard.loader.SetLoader (the host program can't be had).
package ru.torteza.gui2.keyboard.loader;

public class SetLoader {
}
