/*
 * Base controller for selectors: it holds the current items and the preselected input element. It
 * turns a click on a button into a SelectorListener call, passing the ComboBoxItem stored under
 * the button's item client property. Subclasses call init to replace the items. The column and row
 * counts come from selectorsPanel cells and are 0 while that panel is null.
 */
package ru.torteza.skin.smoke.content.universal.selector;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.beryl.gui.Controller;
import org.beryl.gui.widgets.Panel;

import ru.torteza.app.ProblemNotifier;
import ru.torteza.gui2.screen.ComboBoxItem;
import ru.torteza.gui2.screen.listener.SelectorListener;
import ru.torteza.input.model.InputElement;

public class Selector extends Controller {

    protected Panel contentPanel;
    protected Panel selectorsPanel;
    protected JPanel panel;
    protected SelectorListener listener;
    protected ActionListener actionListener;
    protected ComboBoxItem[] items;
    protected InputElement selectedIE;

    /**
     * Errors while reading the content panel, such as a widget that is not a JPanel, are reported
     * through ProblemNotifier instead of thrown; any fields not yet assigned then stay unset.
     */
    public Selector(final SelectorListener listener, final Panel contentPanel) {
        try {
            this.listener = listener;
            actionListener = new SelectListener();

            this.contentPanel = contentPanel;
            panel = (JPanel) contentPanel.getWidget();
            panel.setName("ru.torteza.skin.smoke.content.universal.selector.Selector");

        } catch (final Exception ex) {
            ProblemNotifier.notifyError(ex);
        }
    }

    protected void init(final ComboBoxItem[] nItems, final InputElement nselectedIE) {
        this.items = nItems;
        this.selectedIE = nselectedIE;
    }

    /**
     * True only for a non-null preselected value equal to obj while no index has been recorded yet
     * (selectedIndex below 0). A caller scanning the items therefore marks only the first match.
     */
    public boolean isSelectedValue(final Object obj, final int selectedIndex) {
        return (selectedIE != null) && (selectedIE.getValue() != null)
                && selectedIE.getValue().equals(obj) && (selectedIndex < 0);
    }

    public int getColumnCount() {
        if (selectorsPanel != null) {
            return selectorsPanel.getCellColumnCount();
        }
        return 0;
    }

    public int getRowCount() {
        if (selectorsPanel != null) {
            return selectorsPanel.getCellRowCount();
        }
        return 0;
    }

    /**
     * Returns no component here; ListSelector overrides this to return its content panel widget.
     */
    public Component getPanel() {
        return null;
    }

    public void setVisible(final boolean value) {
        contentPanel.getWidget().setVisible(value);
    }

    /**
     * Expects the event source to be a JButton that carries its ComboBoxItem under the item client
     * property.
     */
    protected class SelectListener implements ActionListener {

        public void actionPerformed(final ActionEvent e) {
            final JButton b = (JButton) e.getSource();
            final ComboBoxItem cbi = (ComboBoxItem) b.getClientProperty("item");
            listener.onSelect(cbi, b);
        }
    }
}
