// Stand-in for the kiosk host's class ru.torteza.gui.screen.shell.Shell (the host program can't be had).
package ru.torteza.gui.screen.shell;

import ru.torteza.gui.screen.Screen;
import ru.torteza.gui.screen.content.ContentScreen;
import ru.torteza.gui.screen.popup.PopupScreen;

/** The window's root screen: shows content screens and popups over them. */
public interface Shell extends Screen {

    void showContent(ContentScreen contentScreen);

    void showPopup(PopupScreen popupScreen);

    void notifyServiceOpen(Integer serviceId);
}
