// Stand-in for the kiosk host's class ru.torteza.gui.utils.menu.HotKeyVisitor (the host program can't be had).
package ru.torteza.gui.utils.menu;

public class HotKeyVisitor {
}
