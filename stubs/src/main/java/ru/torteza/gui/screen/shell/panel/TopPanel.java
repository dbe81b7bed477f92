// Stand-in for the kiosk host's class ru.torteza.gui.screen.shell.panel.TopPanel (the host program can't be had).
package ru.torteza.gui.screen.shell.panel;

import ru.torteza.gui.screen.Screen;
import ru.torteza.gui.screen.popup.PopupScreen;

/** The shell's top layer, drawn over the content. */
public interface TopPanel extends Screen {

    void showPopup(PopupScreen popupScreen);

    void repaint();
}
