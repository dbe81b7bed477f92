// Stand-in for the kiosk host's class ru.torteza.gui.component.AdaptiveLabel (the host program can't be had).
package ru.torteza.gui.component;

public class AdaptiveLabel {
}
