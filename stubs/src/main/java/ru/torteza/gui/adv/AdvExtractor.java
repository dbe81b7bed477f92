// Stand-in for the kiosk host's class ru.torteza.gui.adv.AdvExtractor (the host program can't be had).
package ru.torteza.gui.adv;

public class AdvExtractor {
}
