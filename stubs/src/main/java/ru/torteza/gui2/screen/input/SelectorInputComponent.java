// Stand-in for the kiosk host's class ru.torteza.gui2.screen.input.SelectorInputComponent (the host program can't be had).
package ru.torteza.gui2.screen.input;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import ru.torteza.gui2.screen.ComboBoxItem;
import ru.torteza.input.model.InputElement;
import ru.torteza.input.model.field.selector.SelectorField;
import ru.torteza.input.model.field.selector.SelectorItem;

/**
 * A selector field shown in a combo box with rows rowHeight high. The data's value for the field
 * (an element or a text) picks the first selection, else nothing is selected. Opening the list
 * takes the focus; a required field is valid once an item is chosen.
 */
public class SelectorInputComponent implements InputComponent {
    private final JComboBox<ComboBoxItem> comboBox;
    private final SelectorField field;
    private final InputComponentListener listener;

    public SelectorInputComponent(JComboBox<ComboBoxItem> comboBox, SelectorField field, Object value,
                                  InputComponentListener listener, final int rowHeight) {
        this.comboBox = comboBox;
        this.field = field;
        this.listener = listener;
        String selected = value instanceof InputElement ? ((InputElement) value).getValue()
                : value != null ? value.toString() : null;
        DefaultComboBoxModel<ComboBoxItem> items = new DefaultComboBoxModel<ComboBoxItem>();
        ComboBoxItem selectedItem = null;
        if (field.getItems() != null) {
            for (SelectorItem si : field.getItems()) {
                ComboBoxItem cbi = new ComboBoxItem(si.getValue(), si.getTitle(), si.getTitle(), si);
                items.addElement(cbi);
                if (selected != null && selected.equals(si.getValue())) {
                    selectedItem = cbi;
                }
            }
        }
        comboBox.setModel(items);
        comboBox.setSelectedItem(selectedItem);
        comboBox.setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object v, int index,
                                                          boolean isSelected, boolean cellHasFocus) {
                Component c = super.getListCellRendererComponent(list, v, index, isSelected, cellHasFocus);
                c.setPreferredSize(new Dimension(c.getPreferredSize().width, rowHeight));
                return c;
            }
        });
        comboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                SelectorInputComponent.this.listener.onChange();
            }
        });
        comboBox.addPopupMenuListener(new PopupMenuListener() {
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                getFocus();
            }

            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            }

            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });
    }

    /** A selector needs no keyboard: the listener gets no model and no keyboard. */
    public void getFocus() {
        listener.onSelect(this, null, null);
    }

    public void onLostFocus() {
    }

    public boolean isValid() {
        return comboBox.getSelectedItem() != null || !field.isRequired();
    }

    /** A combo box holds only the field's own items, so there is nothing to mark. */
    public void setWarning(boolean warning) {
    }

    public void putData(Map<String, Object> data) {
        Object selected = comboBox.getSelectedItem();
        if (selected instanceof ComboBoxItem) {
            ((ComboBoxItem) selected).putData(field, data);
        }
    }
}
