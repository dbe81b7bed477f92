// Stand-in for the kiosk host's class ru.torteza.gui.screen.popup.dialog.advanced.AdvancedBaseDialog (the host program can't be had).
package ru.torteza.gui.screen.popup.dialog.advanced;

import ru.torteza.gui.screen.popup.dialog.BaseDialog;
import ru.torteza.gui.screen.popup.dialog.DialogPanel;

/** The dialog for a scenario's dialog action; the panel already carries the action's type. */
public class AdvancedBaseDialog extends BaseDialog {

    public AdvancedBaseDialog(DialogPanel panel) {
        super(panel, null);
    }
}
