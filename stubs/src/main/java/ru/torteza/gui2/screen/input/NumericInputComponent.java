// Stand-in for the kiosk host's class ru.torteza.gui2.screen.input.NumericInputComponent (the host program can't be had).
package ru.torteza.gui2.screen.input;

import javax.swing.JLabel;
import javax.swing.border.Border;

import ru.torteza.gui2.screen.textfield.NumericFieldModel;
import ru.torteza.input.model.field.numeric.NumericField;

/**
 * A number field shown on a label: digit limits from the field, its value as the default, and the
 * field's modificator turns the entered text into the value handed on.
 */
public abstract class NumericInputComponent extends LabelInputComponent {
    private final NumericField numericField;

    protected NumericInputComponent(JLabel label, NumericField field, Object value, InputComponentListener listener,
                                    Border border, Border focusBorder) {
        super(label, field, field.getKeyboard(), field.getValidator(),
                new NumericFieldModel(field.getUnitCount(), field.getDecimalCount(), field.isReadOnly(),
                        field.getFilter(), field.getKeyboard() != null ? field.getKeyboard().getExtraCharacter() : null),
                value, field.getValue(), listener, border, focusBorder);
        this.numericField = field;
    }

    @Override
    protected String handedValue(String value) {
        return numericField.getModificator().modify(value);
    }
}
