// Stand-in for the kiosk host's class ru.torteza.gui.screen.shell.panel.BaseTopPanel (the host program can't be had).
package ru.torteza.gui.screen.shell.panel;

public class BaseTopPanel {
}
