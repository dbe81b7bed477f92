// Stand-in for the widget toolkit's class org.beryl.gui.widgets.Label (the kiosk maker's fork can't be had).
package org.beryl.gui.widgets;

import javax.swing.JLabel;

import org.beryl.gui.ImageIconFactory;
import org.beryl.gui.Widget;

/**
 * A JLabel. Properties: text, icon, halign, valign, textHPosition, textVPosition, iconTextGap and
 * the common ones.
 */
public class Label extends Widget {

    private final JLabel label = new JLabel();

    public Label(Widget parent, String name) {
        super(parent, name);
        setComponent(label);
    }

    @Override
    protected void applyProperty(String propertyName, Object value) {
        switch (propertyName) {
            case "text":
                label.setText((String) value);
                break;
            case "icon":
                label.setIcon(ImageIconFactory.getIcon((String) value));
                break;
            case "halign":
                label.setHorizontalAlignment(parsePosition(value));
                break;
            case "valign":
                label.setVerticalAlignment(parsePosition(value));
                break;
            case "textHPosition":
                label.setHorizontalTextPosition(parsePosition(value));
                break;
            case "textVPosition":
                label.setVerticalTextPosition(parsePosition(value));
                break;
            case "iconTextGap":
                label.setIconTextGap((Integer) value);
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
