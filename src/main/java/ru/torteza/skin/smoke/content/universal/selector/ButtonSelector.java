/*
 * Fills a grid of IconLabelButtons with one page of ComboBoxItems and reports clicks back to the
 * selector listener. The constructor reads the grid size from the panel layout and hooks a mouse
 * listener on each button once. init then binds items to buttons in order, hides the surplus and
 * marks the item matched by isSelectedValue as selected on both the Swing button and its paired
 * widget. A mouse press moves the selection mark to the pressed button, and the action listener
 * forwards the item stored in the button's "item" property to listener.onSelect.
 */
package ru.torteza.skin.smoke.content.universal.selector;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.LinkedList;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.beryl.gui.Widget;
import org.beryl.gui.widgets.Button;
import org.beryl.gui.widgets.IconLabelButton;
import org.beryl.gui.widgets.Panel;

import ru.torteza.app.ProblemNotifier;
import ru.torteza.gui2.screen.ComboBoxItem;
import ru.torteza.gui2.screen.listener.SelectorListener;
import ru.torteza.input.model.InputElement;
import ru.torteza.skin.smoke.content.screen.menu.MenuHelper;
import ru.torteza.skin.smoke.utils.ButtonHelper;

public class ButtonSelector extends Selector {
    protected LinkedList<ComboBoxItem> objectList;
    /**
     * The defaults of 4 by 4 stay in force if reading the layout in the constructor fails.
     */
    protected int columnCount = 4;
    protected int rowCount = 4;

    public ButtonSelector(SelectorListener listener, Panel selectorWidgetPanel) {
        super(listener, selectorWidgetPanel);
        try {
            // The layout is updated first so the cell counts read next match the panel's current
            // grid.
            selectorWidgetPanel.updateLayout();
            columnCount = selectorWidgetPanel.getCellColumnCount();
            rowCount = selectorWidgetPanel.getCellRowCount();
            // Created before any button is bound, since init passes it to ButtonHelper for each
            // button.
            actionListener = new LocalActionListener();
            addMouseListenerIconifiedLabeledClickButton();
        } catch (Exception ex) {
            ProblemNotifier.notifyError(ex);
        }
    }

    @Override
    public int getColumnCount() {
        return columnCount;
    }

    @Override
    public int getRowCount() {
        return rowCount;
    }

    @Override
    public void init(ComboBoxItem[] nItems, InputElement nselectedIE) {
        try {
            super.init(nItems, nselectedIE);
            // The panel is hidden while buttons are rebound and shown again at the end; an empty
            // item list or a thrown exception leaves it hidden.
            panel.setVisible(false);

            objectList = new LinkedList<>(Arrays.asList(items));
            if (objectList.isEmpty()) {
                return;
            }

            // Holds the index of the last button whose value matched, or -1 before any match, and
            // is passed to isSelectedValue for each later item.
            int selectedIndex = -1;
            if (panel.getComponents() != null && panel.getComponents().length > 0) {
                // i counts only IconLabelButtons that received an item, so it is both the item
                // index and the button's pair index in contentPanel.
                int i = 0;
                boolean headerServiceIsSet = false;
                for (Component hotItem : panel.getComponents()) {
                    if (hotItem instanceof IconLabelButton) {
                        // Widget paired with this button (child 0 is skipped)
                        Widget buttonWidget = contentPanel.getChildCount() > i + 1 ? contentPanel.getChild(i + 1) : null;

                        IconLabelButton button = (IconLabelButton) hotItem;
                        button.setEnabled(true);
                        button.setVisible(true);

                        ButtonHelper.clearButtonFromMouseListener(button, "widget.Button");

                        // Once items run out, i stops advancing, so every remaining button is
                        // disabled and hidden; for example, 3 items on a 16-button grid leave
                        // buttons 3 to 15 hidden.
                        if (objectList.size() <= i) {
                            button.setEnabled(false);
                            button.setVisible(false);
                        } else {
                            ComboBoxItem obj = objectList.get(i);

                            if (obj != null) {

                                MenuHelper.initSelectorButton(button, obj);

                                ButtonHelper.clearListenersButton(button, actionListener);

                                // Note the first item that has an image
                                if (!headerServiceIsSet && obj.getItem().getImage() != null && !obj.getItem().getImage().isEmpty()) {
                                    headerServiceIsSet = true;
                                }

                                boolean isSelected = false;
                                if (isSelectedValue(obj.getValue(), selectedIndex)) {
                                    selectedIndex = i;
                                    isSelected = true;
                                }
                                if (buttonWidget instanceof Button) {
                                    ((Button) buttonWidget).setSelected(isSelected);
                                }
                                button.setSelected(isSelected);
                            }
                            // Advances even for a null item, whose button stays enabled and
                            // visible with whatever text and icon it already had.
                            i++;
                        }
                    }
                }
            }
            panel.setVisible(true);
        } catch (Exception ex) {
            ProblemNotifier.notifyError(ex);
        }
    }

    @Override
    public JPanel getPanel() {
        return panel;
    }

    /**
     * Marks only nButton as selected among the paired buttons, pairing them with contentPanel
     * children by the same i+1 offset used in init; buttons without a paired widget are left
     * untouched.
     */
    private void clearOldSelectionSelectButton(IconLabelButton nButton) {
        if (nButton == null) return;
        int i = 0;
        for (Component hotItem : panel.getComponents()) {
            if (hotItem instanceof IconLabelButton) {
                Widget buttonWidget = contentPanel.getChildCount() > i + 1 ? contentPanel.getChild(i + 1) : null;
                if (buttonWidget != null) {
                    IconLabelButton button = (IconLabelButton) hotItem;
                    boolean isEqual = nButton.equals(hotItem);
                    ((Button) buttonWidget).setSelected(isEqual);
                    button.setSelected(isEqual);
                    button.repaint();
                }
                i++;
            }
        }
    }
    
    /**
     * Runs once from the constructor, so only buttons present at construction time get the
     * listener.
     */
    private void addMouseListenerIconifiedLabeledClickButton() {
        for (Component hotItem : panel.getComponents()) {
            if (hotItem instanceof IconLabelButton) {
                final IconLabelButton button = (IconLabelButton) hotItem;
                button.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mousePressed(MouseEvent e) {
                        super.mousePressed(e);
                        // Disabled buttons, including those hidden for lack of an item, keep the
                        // current selection.
                        if (button.isEnabled()) {
                            clearOldSelectionSelectButton(button);
                        }
                    }
                });
            }
        }
    }

    private class LocalActionListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            // Only JButton sources carrying a ComboBoxItem under "item" are forwarded; other
            // events are dropped.
            if (e != null && e.getSource() != null && e.getSource() instanceof JButton) {
                JButton b = (JButton) e.getSource();
                if (b.getClientProperty("item") != null
                        && b.getClientProperty("item") instanceof ComboBoxItem) {
                    ComboBoxItem cbi = (ComboBoxItem) b.getClientProperty("item");
                    listener.onSelect(cbi, b);
                }
            }
        }
    }

}
