// Stand-in for the widget toolkit's class org.beryl.gui.widgets.CheckBox (the kiosk maker's fork can't be had).
package org.beryl.gui.widgets;

import javax.swing.JCheckBox;

import org.beryl.gui.ImageIconFactory;
import org.beryl.gui.Widget;

/** A JCheckBox. Properties: text, icon, selectedIcon and the common ones. */
public class CheckBox extends Widget {

    private final JCheckBox box = new JCheckBox();

    public CheckBox(Widget parent, String name) {
        super(parent, name);
        box.setOpaque(false);
        box.setFocusPainted(false);
        setComponent(box);
    }

    @Override
    protected void applyProperty(String propertyName, Object value) {
        switch (propertyName) {
            case "text":
                box.setText((String) value);
                break;
            case "icon":
                box.setIcon(ImageIconFactory.getIcon((String) value));
                break;
            case "selectedIcon":
                box.setSelectedIcon(ImageIconFactory.getIcon((String) value));
                break;
            default:
                super.applyProperty(propertyName, value);
        }
    }

    @Override
    protected void setLocalizedText(String text) {
        setProperty("text", text);
    }
}
