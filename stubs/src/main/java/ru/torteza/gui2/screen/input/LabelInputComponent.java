// Stand-in for part of the kiosk host's input components in ru.torteza.gui2.screen.input (the host program can't be had): their shared base.
package ru.torteza.gui2.screen.input;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.border.Border;

import ru.torteza.gui2.screen.textfield.FieldListener;
import ru.torteza.gui2.screen.textfield.InputFieldModel;
import ru.torteza.input.model.InputElement;
import ru.torteza.input.model.field.IdentityField;
import ru.torteza.input.model.field.text.Keyboard;
import ru.torteza.input.model.field.text.Validator;

/**
 * Binds a field's model to the label that shows it: the label shows the model's text, a press on
 * it takes the focus (the optional borders mark it), and the field's validator judges the value.
 */
abstract class LabelInputComponent implements InputComponent {
    protected final JLabel label;
    protected final IdentityField field;
    protected final InputFieldModel model;
    private final Keyboard keyboard;
    private final Validator validator;
    private final InputComponentListener listener;
    private final Border border;
    private final Border focusBorder;
    private final Color foreground;

    /**
     * The start value is the data's value for the field (an entered element or a text), else
     * defaultValue.
     */
    LabelInputComponent(JLabel label, IdentityField field, Keyboard keyboard, Validator validator,
                        InputFieldModel model, Object value, String defaultValue,
                        InputComponentListener listener, Border border, Border focusBorder) {
        this.label = label;
        this.field = field;
        this.keyboard = keyboard;
        this.validator = validator;
        this.model = model;
        this.listener = listener;
        this.border = border;
        this.focusBorder = focusBorder;
        this.foreground = label.getForeground();
        model.setComponent(this);
        if (value instanceof InputElement) {
            model.setValue(((InputElement) value).getValue());
        } else {
            model.setValue(value != null ? value.toString() : defaultValue);
        }
        label.setText(model.getText());
        if (border != null) {
            label.setBorder(border);
        }
        model.addListener(new FieldListener() {
            public void onChange(String v) {
                LabelInputComponent.this.label.setText(LabelInputComponent.this.model.getText());
                LabelInputComponent.this.listener.onChange();
            }
        });
        label.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                getFocus();
            }
        });
    }

    public InputFieldModel getModel() {
        return model;
    }

    public void getFocus() {
        if (focusBorder != null) {
            label.setBorder(focusBorder);
        }
        listener.onSelect(this, model, keyboard);
    }

    public void onLostFocus() {
        if (border != null) {
            label.setBorder(border);
        }
    }

    /** A refused value that is not empty is marked on the label. */
    public boolean isValid() {
        boolean valid = validator.validate(model.getValue());
        setWarning(!valid && !model.getValue().isEmpty());
        return valid;
    }

    /** A warning shows the label's text in red. */
    public void setWarning(boolean warning) {
        label.setForeground(warning ? Color.RED : foreground);
    }

    public void putData(Map<String, Object> data) {
        data.put(field.getId(), new InputElement(field.getId(), field.getTitle(), null,
                handedValue(model.getValue()), model.getText(), field.getFlags()));
    }

    /** The value handed to the host for the entered one. */
    protected String handedValue(String value) {
        return value;
    }
}
