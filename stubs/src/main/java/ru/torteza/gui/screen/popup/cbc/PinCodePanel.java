// Stand-in for the kiosk host's class ru.torteza.gui.screen.popup.cbc.PinCodePanel (the host program can't be had).
package ru.torteza.gui.screen.popup.cbc;

import java.util.Locale;

import javax.swing.JLabel;

import ru.torteza.gui.components.button.ClickButton;
import ru.torteza.gui.screen.Screen;
import ru.torteza.gui2.keyboard.GuiKeyboard;

/** The skin's PIN entry panel that a BasePinCodeScreen drives. */
public interface PinCodePanel extends Screen {

    void init(Locale locale);

    ClickButton getActivateButton();

    ClickButton getCloseButton();

    JLabel getViewLabel();

    JLabel getFailLabel();

    GuiKeyboard getKeyboard();
}
