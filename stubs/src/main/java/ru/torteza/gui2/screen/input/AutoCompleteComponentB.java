// Stand-in for the kiosk host's class ru.torteza.gui2.screen.input.AutoCompleteComponentB (the host program can't be had).
package ru.torteza.gui2.screen.input;

import javax.swing.JLabel;
import javax.swing.border.Border;

import ru.torteza.gui2.screen.textfield.FieldListener;
import ru.torteza.input.model.field.autocomplete.AutoCompleteField;

/**
 * A text input whose typed text is also told to a completion listener (e.g. a RequestFieldListener
 * that asks the host for completions); borders and that listener are optional.
 */
public class AutoCompleteComponentB extends TextInputComponentI {

    public AutoCompleteComponentB(JLabel label, AutoCompleteField field, Object value, InputComponentListener listener,
                                  Border border, Border focusBorder, FieldListener completionListener) {
        super(label, field, value, listener, border, focusBorder);
        if (completionListener != null) {
            model.addListener(completionListener);
        }
    }
}
