// Stand-in for the kiosk host's class ru.torteza.input.model.field.table.TableItem (the host program can't be had).
package ru.torteza.input.model.field.table;

import java.util.Map;

import ru.torteza.input.model.Data;
import ru.torteza.input.model.InputElement;

/** A table row: its value, the elements shown in the columns (by key, in column order) and data that goes along when chosen. */
public class TableItem {

    private String value;
    private Map<String, InputElement> elements;
    private Data data;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Map<String, InputElement> getElements() {
        return elements;
    }

    public void setElements(Map<String, InputElement> elements) {
        this.elements = elements;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
