// Stand-in for the kiosk host's class ru.torteza.gui.adv.AdvDescription (the host program can't be had).
package ru.torteza.gui.adv;

public class AdvDescription {
}
