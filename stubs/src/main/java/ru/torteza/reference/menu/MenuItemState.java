// Stand-in for the kiosk host's class ru.torteza.reference.menu.MenuItemState (the host program can't be had).
package ru.torteza.reference.menu;

public class MenuItemState {
}
