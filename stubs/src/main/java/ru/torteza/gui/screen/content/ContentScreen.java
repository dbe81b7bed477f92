// Stand-in for the kiosk host's class ru.torteza.gui.screen.content.ContentScreen (the host program can't be had).
package ru.torteza.gui.screen.content;

import ru.torteza.gui.screen.Screen;

/** A screen the shell swaps into its content area. */
public interface ContentScreen extends Screen {

    void afterShow();

    void afterHide();
}
