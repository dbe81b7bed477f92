// Stand-in for the kiosk host's class ru.torteza.gui.utils.menu.MenuUtils (the host program can't be had).
package ru.torteza.gui.utils.menu;

public class MenuUtils {
}
