// Stand-in for the kiosk host's class ru.torteza.gui.screen.popup.dialog.DialogPanel (the host program can't be had).
package ru.torteza.gui.screen.popup.dialog;

import ru.torteza.gui.components.button.ClickButton;
import ru.torteza.gui.screen.Screen;

/** The skin's dialog panel that a BaseDialog fills: a message and buttons. */
public interface DialogPanel extends Screen {

    ClickButton createButton(String text);

    void setMessage(String message);

    void resetButtons();
}
