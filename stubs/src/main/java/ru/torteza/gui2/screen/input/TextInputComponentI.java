// Stand-in for the kiosk host's class ru.torteza.gui2.screen.input.TextInputComponentI (the host program can't be had).
package ru.torteza.gui2.screen.input;

import javax.swing.JLabel;
import javax.swing.border.Border;

import ru.torteza.gui2.screen.textfield.TextFieldModel;
import ru.torteza.input.model.field.text.TextField;

/** A text field typed on the on-screen keyboards and shown on a label. Borders are optional. */
public class TextInputComponentI extends LabelInputComponent {

    public TextInputComponentI(JLabel label, TextField field, Object value, InputComponentListener listener,
                               Border border, Border focusBorder) {
        super(label, field, field.getKeyboard(), field.getValidator(),
                new TextFieldModel(field.getMaxLength(), field.getPrefix(), field.getPostfix(),
                        field.isReadOnly(), field.getFilter()),
                value, null, listener, border, focusBorder);
    }
}
