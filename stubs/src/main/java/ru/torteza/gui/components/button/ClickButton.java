// Stand-in for the kiosk host's class ru.torteza.gui.components.button.ClickButton (the host program can't be had).
package ru.torteza.gui.components.button;

public class ClickButton {
}
