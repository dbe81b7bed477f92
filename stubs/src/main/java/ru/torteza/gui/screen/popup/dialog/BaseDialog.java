// Stand-in for the kiosk host's class ru.torteza.gui.screen.popup.dialog.BaseDialog (the host program can't be had).
package ru.torteza.gui.screen.popup.dialog;

import java.util.function.Consumer;

import javax.swing.JComponent;
import javax.swing.JPanel;

import ru.torteza.gui.components.button.ClickButton;

/**
 * A dialog over a skin's DialogPanel: init sets the message and asks the panel for one button per
 * case; the button carries its case in the "case" client property, and a click hands that case
 * to the listener.
 */
public class BaseDialog implements DialogScreen {

    private final DialogPanel panel;
    private final DialogType type;

    public BaseDialog(DialogPanel panel, DialogType type) {
        this.panel = panel;
        this.type = type;
    }

    @Override
    public void init(String message, DisplayedUserCase[] cases, Consumer<UserCase> listener) {
        panel.resetButtons();
        panel.setMessage(message);
        if (cases == null) {
            return;
        }
        for (DisplayedUserCase c : cases) {
            ClickButton button = panel.createButton(c.getText());
            button.putClientProperty("case", c.getUserCase());
            button.addActionListener(e -> {
                if (listener != null) {
                    listener.accept((UserCase) ((JComponent) e.getSource()).getClientProperty("case"));
                }
            });
        }
    }

    @Override
    public JPanel getPanel() {
        return panel.getPanel();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + type + "]";
    }
}
