// Stand-in for the widget toolkit's class org.beryl.gui.widgets.ComboBox (the kiosk maker's fork can't be had).
package org.beryl.gui.widgets;

import javax.swing.JComboBox;

import org.beryl.gui.Widget;

/** A JComboBox; screens fill its items. Common properties only. */
public class ComboBox extends Widget {

    public ComboBox(Widget parent, String name) {
        super(parent, name);
        setComponent(new JComboBox<Object>());
    }
}
