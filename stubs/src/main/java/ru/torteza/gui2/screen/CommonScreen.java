// Stand-in for the kiosk host's class ru.torteza.gui2.screen.CommonScreen (the host program can't be had).
package ru.torteza.gui2.screen;

import javax.swing.JPanel;

import ru.torteza.gui2.keyboard.KeyboardListener;
import ru.torteza.gui2.screen.listener.ng.ActionNotifier;
import ru.torteza.input.model.field.InitException;
import ru.torteza.input.model.screen.Event;
import ru.torteza.input.model.screen.description.ScreenDescription;

/** A content screen: the host inits it with a description and its data, then shows its panel. */
public interface CommonScreen {

    void init(ScreenDescription sd, ScreenInit si) throws InitException;

    void setListener(ScreenListener listener);

    KeyboardListener getKeyboardListener();

    JPanel getPanel();

    void onEvent(Event e);

    ActionNotifier getActionNotifier();
}
