// Stand-in for the kiosk host's class ru.torteza.gui.bundle.RefsHelper (the host program can't be had).
package ru.torteza.gui.bundle;

public class RefsHelper {
}
