// Stand-in for the widget toolkit's class org.beryl.gui.widgets.List (the kiosk maker's fork can't be had).
package org.beryl.gui.widgets;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import org.beryl.gui.Widget;
import org.beryl.gui.model.ListDataModel;

/**
 * A JList of Items in a scroll pane (getWidget is the scroll pane, getRealWidget the list). Each
 * row shows the item's icon and text. Properties: row-height, font, colours, selection colours.
 */
public class List extends Widget {

    private final JList<Item> list = new JList<Item>();
    private final JScrollPane scroll;

    public List(Widget parent, String name) {
        super(parent, name);
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setOpaque(false);
        list.setCellRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(javax.swing.JList<?> l, Object value, int index,
                    boolean isSelected, boolean cellHasFocus) {
                JLabel c = (JLabel) super.getListCellRendererComponent(l, value, index, isSelected, cellHasFocus);
                if (value instanceof Item) {
                    c.setText(((Item) value).getText());
                    c.setIcon(((Item) value).getIcon());
                }
                c.setOpaque(isSelected);
                return c;
            }
        });
        scroll = scrollPane(list);
        setComponent(scroll);
    }

    public JComponent getRealWidget() {
        return list;
    }

    @Override
    protected JComponent lookTarget() {
        return list;
    }

    public void setListDataModel(ListDataModel model) {
        DefaultListModel<Item> items = new DefaultListModel<Item>();
        for (Item item : model.getValues()) {
            items.addElement(item);
        }
        list.setModel(items);
    }

    /** Lays the vertical scroll bar out again after the items changed. */
    public void layoutScrollBar() {
        ((KsScrollBarUI) scroll.getVerticalScrollBar().getUI()).layoutScrollBar(scroll.getVerticalScrollBar(), false);
    }

    @Override
    protected void applyProperty(String propertyName, Object value) {
        switch (propertyName) {
            case "row-height":
                list.setFixedCellHeight((Integer) value);
                break;
            case "selectionBackground":
                list.setSelectionBackground((java.awt.Color) value);
                break;
            case "selectionForeground":
                list.setSelectionForeground((java.awt.Color) value);
                break;
            default:
                super.applyProperty(propertyName, value);
        }
    }
}
