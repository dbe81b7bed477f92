// Stand-in for the kiosk host's class ru.torteza.gui.screen.content.menu.MenuParams (the host program can't be had).
package ru.torteza.gui.screen.content.menu;

public class MenuParams {
}
