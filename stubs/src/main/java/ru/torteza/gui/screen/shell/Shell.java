// Stand-in for the kiosk host's class ru.torteza.gui.screen.shell.Shell (the host program can't be had).
package ru.torteza.gui.screen.shell;

public interface Shell {
}
