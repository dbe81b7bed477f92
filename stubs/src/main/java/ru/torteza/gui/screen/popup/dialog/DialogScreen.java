// Stand-in for the kiosk host's class ru.torteza.gui.screen.popup.dialog.DialogScreen (the host program can't be had).
package ru.torteza.gui.screen.popup.dialog;

import java.util.function.Consumer;

import ru.torteza.gui.screen.popup.PopupScreen;

/** A popup dialog: a message and one button per case; the chosen case goes to the listener. */
public interface DialogScreen extends PopupScreen {

    void init(String message, DisplayedUserCase[] cases, Consumer<UserCase> listener);
}
