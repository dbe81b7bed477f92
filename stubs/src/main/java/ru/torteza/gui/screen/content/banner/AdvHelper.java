// Stand-in for the kiosk host's class ru.torteza.gui.screen.content.banner.AdvHelper (the host program can't be had).
package ru.torteza.gui.screen.content.banner;

public class AdvHelper {
}
