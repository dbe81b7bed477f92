// Stand-in for the kiosk host's class ru.torteza.input.model.field.selector.SelectorField (the host program can't be had).
package ru.torteza.input.model.field.selector;

import java.util.List;

import ru.torteza.input.model.field.FieldType;
import ru.torteza.input.model.field.IdentityField;

/** A field whose value is chosen from its items. */
public class SelectorField extends IdentityField {

    private List<SelectorItem> items;

    public SelectorField() {
        super(FieldType.Selector);
    }

    public List<SelectorItem> getItems() {
        return items;
    }

    public void setItems(List<SelectorItem> items) {
        this.items = items;
    }
}
