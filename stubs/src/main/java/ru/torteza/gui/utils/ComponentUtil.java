// Stand-in for the kiosk host's class ru.torteza.gui.utils.ComponentUtil (the host program can't be had).
package ru.torteza.gui.utils;

public class ComponentUtil {
}
