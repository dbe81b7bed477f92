/*
 * Binds a numeric field definition to a progress bar. A numeric text model, built from the field's
 * digit counts, filter and keyboard, drives the bar, so the bar shows the entered number. A mouse
 * press records user activity and calls getFocus, which subclasses supply. Every model change
 * updates the bar first and then notifies the listener. Validation reads the model text, and
 * export also records the bar's current value.
 */
package ru.torteza.skin.smoke.gui.coffee.input;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JProgressBar;

import ru.torteza.gui.useraction.UserAction;
import ru.torteza.gui2.screen.input.InputComponent;
import ru.torteza.gui2.screen.input.InputComponentListener;
import ru.torteza.gui2.screen.textfield.FieldListener;
import ru.torteza.gui2.screen.textfield.InputFieldModel;
import ru.torteza.gui2.screen.textfield.NumericFieldModel;
import ru.torteza.input.model.InputElement;
import ru.torteza.input.model.field.numeric.NumericField;

public abstract class NumericInputProgressComponent implements InputComponent {

    protected NumericField field;
    protected JProgressBar component;
    protected InputFieldModel model;
    protected InputComponentListener listener;

    public NumericInputProgressComponent(final JProgressBar component, final NumericField field, Object value, InputComponentListener listener) {
        this.field = field;
        this.listener = listener;
        this.component = component;

        this.component.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                UserAction.getInstance().update();
                getFocus();
            }
        });

        model = new NumericFieldModel(field.getUnitCount(), field.getDecimalCount(), field.isReadOnly(),
                field.getFilter(), field.getKeyboard().getExtraCharacter());

        // keep the progress bar in sync with the entered number
        model.addListener(new FieldListener() {
            public void onChange(String value) {
                // Only an all-digit string sets the bar directly: "7" gives 7, while "", "1.5" or
                // "-3" reset the bar to its minimum. The bar's range model clamps values outside
                // its bounds.
                if (value != null && value.matches("\\d{1,}"))
                    NumericInputProgressComponent.this.component.setValue(Integer.parseInt(value));
                else
                    NumericInputProgressComponent.this.component.setValue(NumericInputProgressComponent.this.component.getMinimum());
                NumericInputProgressComponent.this.listener.onChange();
            }

        });

        // The initial value is set last so the listener above syncs the bar and fires onChange
        // once during construction.
        model.setValue(field.getValue());
    }

    public boolean isValid() {
        boolean valid = field.getValidator().validate(model.getValue());
        // An empty entry never shows a warning, even when it fails validation.
        setWarning(!model.getValue().isEmpty() && !valid);
        return valid;
    }

    public void putData(Map<String, Object> data) {
        InputElement ie = new InputElement(field.getId(), field.getTitle(), model.getValue(), field.getModificator().modify(model.getValue()), "" + component.getValue(), 0);
        data.put(field.getId(), ie);
    }

    public JComponent getComponent() {
        return component;
    }


    public InputFieldModel getModel() {
        return model;
    }

    public String getHelp() {
        return field.getHelp();
    }

    @Override
    public String toString() {
        return "NumericInputComponent{" +
                "field=" + field +
                '}';
    }
}
