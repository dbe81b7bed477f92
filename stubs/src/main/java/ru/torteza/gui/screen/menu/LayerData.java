// Stand-in for the kiosk host's class ru.torteza.gui.screen.menu.LayerData (the host program can't be had).
package ru.torteza.gui.screen.menu;

public class LayerData {
}
