/*
 * Progress-bar numeric input that shows focus by switching between two borders supplied by the
 * caller. It returns its unmodified model value as its original text. Getting focus passes the
 * field's keyboard to the listener, and a warning tints the bar pale red.
 */
package ru.torteza.skin.smoke.gui.coffee.input;

import java.awt.Color;
import java.util.Map;

import javax.swing.JProgressBar;
import javax.swing.border.Border;

import ru.torteza.gui2.screen.input.InputComponentListener;
import ru.torteza.gui2.screen.textfield.InputFieldModel;
import ru.torteza.input.model.InputElement;
import ru.torteza.input.model.field.numeric.NumericField;

public class NumericInputComponentPG extends NumericInputProgressComponent implements NTSInputComponent {

    private Border border;
    private Border borderPress;

    public NumericInputComponentPG(final JProgressBar component, final NumericField field, Object value, InputComponentListener listener,
                                   Border border, Border borderPress) {
        super(component, field, value, listener);
        this.border = border;
        this.borderPress = borderPress;
    }

    public void getFocus() {
        component.setBorder(borderPress);
        listener.onSelect(this, model, field.getKeyboard());
    }

    public void onLostFocus() {
        component.setBorder(border);
    }

    public void update(Map<String, Object> data) {

    }

    public String getOriginalText() {
        return model.getValue();
    }

    public void putData(Map<String, Object> data) {
        // Unlike the base class, this stores the model text as the last value, not the bar's
        // numeric value, so an empty or non-numeric entry is stored as typed.
        InputElement ie = new InputElement(field.getId(), field.getTitle(), model.getValue(), field.getModificator().modify(model.getValue()), model.getValue(), 0);
        data.put(field.getId(), ie);
    }

    public void setWarning(boolean warning) {
        if (!warning)
            component.setBackground(Color.WHITE);
        else
            component.setBackground(new Color(0xFF, 0xe6, 0xe6));
    }

    public InputFieldModel getModel() {
        return super.getModel();
    }
}
