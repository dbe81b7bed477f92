// Stand-in for the kiosk host's class ru.torteza.gui.screen.menu.MenuButtonHelper (the host program can't be had).
package ru.torteza.gui.screen.menu;

public class MenuButtonHelper {
}
