// Stand-in for the kiosk host's class ru.torteza.gui2.screen.input.NumericInputComponentI (the host program can't be had).
package ru.torteza.gui2.screen.input;

import javax.swing.JLabel;
import javax.swing.border.Border;

import ru.torteza.input.model.field.numeric.NumericField;

/** A number typed on the digital keyboard (the stand-in's variants I and B behave alike). */
public class NumericInputComponentI extends NumericInputComponent {

    public NumericInputComponentI(JLabel label, NumericField field, Object value, InputComponentListener listener,
                                  Border border, Border focusBorder) {
        super(label, field, value, listener, border, focusBorder);
    }
}
