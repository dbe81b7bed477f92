// Stand-in for the kiosk host's class ru.torteza.gui2.screen.ComboBoxItem (the host program can't be had).
package ru.torteza.gui2.screen;

import java.util.Map;

import ru.torteza.input.model.Data;
import ru.torteza.input.model.InputElement;
import ru.torteza.input.model.field.selector.SelectorField;
import ru.torteza.input.model.field.selector.SelectorItem;

/** One choice of a selector field: its value, its titles and the item it came from. */
public class ComboBoxItem {
    private final String value;
    private final String title;
    private final String selectorTitle;
    private final SelectorItem item;

    public ComboBoxItem(String value, String title, String selectorTitle, SelectorItem item) {
        this.value = value;
        this.title = title;
        this.selectorTitle = selectorTitle;
        this.item = item;
    }

    public String getValue() {
        return value;
    }

    public String getTitle() {
        return title;
    }

    public String getSelectorTitle() {
        return selectorTitle;
    }

    public SelectorItem getItem() {
        return item;
    }

    /**
     * Puts this choice into the data handed to the host: the field's element with the item's value
     * and title, then what the item carries (its elements, nested data, sum as "#sum", custom data).
     */
    public void putData(SelectorField field, Map<String, Object> data) {
        InputElement ie = new InputElement(field.getId(), field.getTitle(), null, value, title, field.getFlags());
        data.put(field.getId(), ie);
        Data d = item != null ? item.getData() : null;
        if (d != null) {
            if (d.getElements() != null) {
                for (InputElement el : d.getElements()) {
                    data.put(el.getKey(), el);
                }
            }
            if (d.getNestedData() != null) {
                data.put(d.getNestedData().getId(), d.getNestedData().getData());
            }
            if (d.getSum() != null) {
                data.put("#sum", d.getSum());
            }
        }
        if (item != null && item.getCustomData() != null) {
            data.putAll(item.getCustomData());
        }
    }

    /** A combo box shows the item by this text. */
    @Override
    public String toString() {
        return selectorTitle != null ? selectorTitle : title;
    }
}
