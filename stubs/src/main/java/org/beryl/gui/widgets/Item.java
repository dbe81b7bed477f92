// Stand-in for the widget toolkit's class org.beryl.gui.widgets.Item (the kiosk maker's fork can't be had).
package org.beryl.gui.widgets;

import javax.swing.Icon;

import org.beryl.gui.Widget;

/** One entry of a List widget: a text (the name until set), an icon and the caller's object. */
public class Item extends Widget {

    private String text;
    private Icon icon;
    private Object userObject;

    public Item(Widget parent, String name) {
        super(parent, name);
        text = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public Object getUserObject() {
        return userObject;
    }

    public void setUserObject(Object userObject) {
        this.userObject = userObject;
    }
}
