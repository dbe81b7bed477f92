// Stand-in for the kiosk host's class ru.torteza.gui2.screen.textfield.ValidateUpdaterListener (the host program can't be had).
package ru.torteza.gui2.screen.textfield;

import javax.swing.JButton;

import ru.torteza.input.model.field.text.Validator;

/** Enables the button (Next) while the value passes the field's validator, disables it otherwise. */
public class ValidateUpdaterListener implements FieldListener {
    private final JButton button;
    private final Validator validator;

    public ValidateUpdaterListener(JButton button, Validator validator) {
        this.button = button;
        this.validator = validator;
    }

    public void onChange(String value) {
        button.setEnabled(validator.validate(value));
    }
}
