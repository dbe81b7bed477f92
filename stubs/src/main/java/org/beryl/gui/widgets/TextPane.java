// Stand-in for the widget toolkit's class org.beryl.gui.widgets.TextPane (the kiosk maker's fork can't be had).
package org.beryl.gui.widgets;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

import org.beryl.gui.Widget;

/**
 * A read-only JTextPane in a scroll pane (getWidget is the scroll pane, getRealWidget the pane).
 * Properties: contentType (text/html when not given), text, editable, font, colours; HTML text
 * shows in the pane's font and foreground.
 */
public class TextPane extends Widget {

    private final JTextPane pane = new JTextPane();
    private final JScrollPane scroll;

    public TextPane(Widget parent, String name) {
        super(parent, name);
        pane.setContentType("text/html");
        pane.setEditable(false);
        pane.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
        pane.setOpaque(false);
        scroll = scrollPane(pane);
        setComponent(scroll);
    }

    public JComponent getRealWidget() {
        return pane;
    }

    @Override
    protected JComponent lookTarget() {
        return pane;
    }

    @Override
    protected void applyProperty(String propertyName, Object value) {
        switch (propertyName) {
            case "contentType":
                pane.setContentType((String) value);
                break;
            case "text":
                pane.setText((String) value);
                break;
            case "editable":
                pane.setEditable((Boolean) value);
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
