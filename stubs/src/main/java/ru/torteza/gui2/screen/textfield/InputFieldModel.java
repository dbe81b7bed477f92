// Stand-in for the kiosk host's class ru.torteza.gui2.screen.textfield.InputFieldModel (the host program can't be had).
package ru.torteza.gui2.screen.textfield;

import java.util.ArrayList;
import java.util.List;

import ru.torteza.gui2.screen.input.InputComponent;
import ru.torteza.input.model.field.text.Filter;

/**
 * The value of one input field. Keys typed into it pass the field's filter and the model's own
 * limits (fits); a read-only model takes no keys. Every change is told to the FieldListeners.
 */
public abstract class InputFieldModel {
    private final boolean readOnly;
    private final Filter filter;
    private final List<FieldListener> listeners = new ArrayList<FieldListener>();
    private String value = "";
    private InputComponent component;

    protected InputFieldModel(boolean readOnly, Filter filter) {
        this.readOnly = readOnly;
        this.filter = filter;
    }

    public String getValue() {
        return value;
    }

    /** Sets the value as the filter keeps it (null gives an empty value). */
    public void setValue(String newValue) {
        String v = newValue == null ? "" : newValue;
        if (filter != null) {
            v = filter.filter(v);
        }
        change(v == null ? "" : v);
    }

    public void addListener(FieldListener listener) {
        listeners.add(listener);
    }

    /** A typed key: refused when read-only, filtered out, or when the longer value does not fit. */
    public void addChar(char ch) {
        if (readOnly) {
            return;
        }
        String v = filter != null ? filter.filter(value + ch) : value + ch;
        if (v != null && !v.equals(value) && fits(v)) {
            change(v);
        }
    }

    public void clearLast() {
        if (!readOnly && !value.isEmpty()) {
            change(value.substring(0, value.length() - 1));
        }
    }

    public void clear() {
        if (!readOnly) {
            change("");
        }
    }

    /** The text a view shows for the value. */
    public String getText() {
        return value;
    }

    /** The input component the model belongs to, if one made it. */
    public InputComponent getComponent() {
        return component;
    }

    public void setComponent(InputComponent component) {
        this.component = component;
    }

    /** Whether a typed value keeps to the model's limits. */
    protected abstract boolean fits(String newValue);

    private void change(String newValue) {
        value = newValue;
        for (FieldListener l : new ArrayList<FieldListener>(listeners)) {
            l.onChange(value);
        }
    }
}
