// Stand-in for the kiosk host's class ru.torteza.gui2.screen.input.NumericInputComponentI (the host program can't be had).
package ru.torteza.gui2.screen.input;

public class NumericInputComponentI {
}
