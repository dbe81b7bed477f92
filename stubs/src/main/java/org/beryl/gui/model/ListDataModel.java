// Stand-in for the widget toolkit's class org.beryl.gui.model.ListDataModel (the kiosk maker's fork can't be had).
package org.beryl.gui.model;

import java.util.ArrayList;

import org.beryl.gui.widgets.Item;

/** The items a List widget shows, in order. */
public class ListDataModel {

    private final java.util.List<Item> values = new ArrayList<Item>();

    public void addValue(Item item) {
        values.add(item);
    }

    public java.util.List<Item> getValues() {
        return values;
    }
}
