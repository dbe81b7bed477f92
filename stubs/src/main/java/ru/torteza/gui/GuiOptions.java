// Stand-in for the kiosk host's class ru.torteza.gui.GuiOptions (the host program can't be had).
package ru.torteza.gui;

public class GuiOptions {
}
