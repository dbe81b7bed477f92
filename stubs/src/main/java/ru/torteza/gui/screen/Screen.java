// Stand-in for the kiosk host's class ru.torteza.gui.screen.Screen (the host program can't be had).
package ru.torteza.gui.screen;

public interface Screen {
}
