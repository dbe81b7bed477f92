// Stand-in for the widget toolkit's class org.beryl.gui.widgets.ProgressBar (the kiosk maker's fork can't be had).
package org.beryl.gui.widgets;

import javax.swing.JProgressBar;

import org.beryl.gui.Widget;

/** A JProgressBar. Properties: indeterminate, maximum, value and the common ones. */
public class ProgressBar extends Widget {

    private final JProgressBar bar = new JProgressBar();

    public ProgressBar(Widget parent, String name) {
        super(parent, name);
        setComponent(bar);
    }

    @Override
    protected void applyProperty(String propertyName, Object value) {
        switch (propertyName) {
            case "indeterminate":
                bar.setIndeterminate((Boolean) value);
                break;
            case "maximum":
                bar.setMaximum((Integer) value);
                break;
            case "value":
                bar.setValue((Integer) value);
                break;
            default:
                super.applyProperty(propertyName, value);
        }
    }
}
