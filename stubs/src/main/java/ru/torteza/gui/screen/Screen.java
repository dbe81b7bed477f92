// Stand-in for the kiosk host's class ru.torteza.gui.screen.Screen (the host program can't be had).
package ru.torteza.gui.screen;

import javax.swing.JPanel;

/** Anything the host can show: it hands out its Swing panel. */
public interface Screen {

    JPanel getPanel();
}
