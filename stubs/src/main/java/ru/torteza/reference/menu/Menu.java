// Stand-in for the kiosk host's class ru.torteza.reference.menu.Menu (the host program can't be had).
package ru.torteza.reference.menu;

public class Menu {
}
