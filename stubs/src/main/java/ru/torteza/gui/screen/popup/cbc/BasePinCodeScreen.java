// Stand-in for the kiosk host's class ru.torteza.gui.screen.popup.cbc.BasePinCodeScreen (the host program can't be had).
package ru.torteza.gui.screen.popup.cbc;

import javax.swing.JPanel;

import ru.torteza.gui.screen.popup.dialog.custom.CompleteInit;
import ru.torteza.gui.screen.popup.dialog.custom.CustomPanel;
import ru.torteza.gui.screen.popup.dialog.custom.PanelListener;
import ru.torteza.gui2.keyboard.KeyboardListener;

/**
 * A PIN prompt over a skin's PinCodePanel: the panel's keyboard types the PIN (shown masked in
 * the view label); activate hands the PIN to the listener, close hands null.
 */
public class BasePinCodeScreen implements CustomPanel {

    private final PinCodePanel panel;
    private final StringBuilder pin = new StringBuilder();
    private PanelListener listener;

    public BasePinCodeScreen(PinCodePanel panel) {
        this.panel = panel;
        panel.getKeyboard().addKeyboardListener(new KeyboardListener() {
            @Override
            public void onKeyPress(char c) {
                pin.append(c);
                showPin();
            }

            @Override
            public void onClearLast() {
                if (pin.length() > 0) {
                    pin.setLength(pin.length() - 1);
                }
                showPin();
            }

            @Override
            public void onClear() {
                pin.setLength(0);
                showPin();
            }
        });
        panel.getActivateButton().addActionListener(e -> notifyListener(pin.toString()));
        panel.getCloseButton().addActionListener(e -> notifyListener(null));
    }

    @Override
    public void init(CompleteInit init) {
        panel.init(init.getLocale());
        pin.setLength(0);
        showPin();
        panel.getFailLabel().setVisible(false);
    }

    @Override
    public void setListener(PanelListener listener) {
        this.listener = listener;
    }

    @Override
    public JPanel getPanel() {
        return panel.getPanel();
    }

    private void showPin() {
        panel.getViewLabel().setText("*".repeat(pin.length()));
    }

    private void notifyListener(String action) {
        if (listener != null) {
            listener.onUserAction(action);
        }
    }
}
