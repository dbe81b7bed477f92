// Stand-in for the kiosk host's class ru.torteza.gui2.screen.listener.ng.NumericActionNotifier (the host program can't be had).
package ru.torteza.gui2.screen.listener.ng;

import java.util.LinkedHashMap;
import java.util.Map;

import ru.torteza.gui2.screen.input.InputComponent;
import ru.torteza.gui2.screen.textfield.InputFieldModel;
import ru.torteza.input.model.InputElement;
import ru.torteza.input.model.field.IdentityField;

/**
 * For a screen with one field: an action hands on the model's value. When an input component made
 * the model, that component checks the value ("Next" waits for it to be valid) and puts it in the
 * data; a bare model's value goes under the field's id.
 */
public class NumericActionNotifier extends SimpleActionNotifier {
    private IdentityField field;
    private InputFieldModel model;

    public void setField(IdentityField field) {
        this.field = field;
    }

    public void setModel(InputFieldModel model) {
        this.model = model;
    }

    @Override
    public void init() {
        field = null;
        model = null;
    }

    @Override
    protected boolean canGoOn() {
        InputComponent component = model != null ? model.getComponent() : null;
        return component == null || component.isValid();
    }

    @Override
    protected Map<String, Object> getData() {
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        InputComponent component = model != null ? model.getComponent() : null;
        if (component != null) {
            component.putData(data);
        } else if (field != null && model != null) {
            data.put(field.getId(), new InputElement(field.getId(), field.getTitle(), model.getValue()));
        }
        return data;
    }
}
