// Stand-in for the kiosk host's class ru.torteza.gui.utils.menu.MenuByServiceIdVisitor (the host program can't be had).
package ru.torteza.gui.utils.menu;

public class MenuByServiceIdVisitor {
}
