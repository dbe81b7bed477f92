/*
 * Shows selector items as one scrolling Swing list rather than in pages. The constructor finds the
 * list widget named ListSelector in the content panel and hooks the caller's selection listener to
 * its JList. init turns each ComboBoxItem into a list Item that keeps the ComboBoxItem as its user
 * object. getSelectedValue maps the JList selection back through itemsList, which holds those
 * Items in model order.
 */
package ru.torteza.skin.smoke.content.universal.selector;

import java.awt.Component;
import java.awt.Dimension;
import java.util.LinkedList;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionListener;

import org.beryl.gui.Widget;
import org.beryl.gui.model.ListDataModel;
import org.beryl.gui.util.XmlguiImageStore;
import org.beryl.gui.widgets.Item;
import org.beryl.gui.widgets.List;
import org.beryl.gui.widgets.Panel;

import ru.torteza.app.ProblemNotifier;
import ru.torteza.gui.utils.Scaler;
import ru.torteza.gui2.screen.ComboBoxItem;
import ru.torteza.input.model.InputElement;
import ru.torteza.skin.smoke.SmokeConstants;

public class ListSelector extends Selector {

    private List listWidget;
    /**
     * Kept parallel to the list model: entry i here is row i of the JList, which getSelectedValue
     * relies on.
     */
    private LinkedList<Item> itemsList;

    public ListSelector(final ListSelectionListener listListener, final Panel nContentPanel)
            throws Exception {
        // No SelectorListener is passed up; selections are reported through the
        // ListSelectionListener instead.
        super(null, nContentPanel);

        listWidget = (List) Widget.findWidgetInParent("ListSelector", contentPanel);
        if (listWidget != null) {
            ((JList) listWidget.getRealWidget()).addListSelectionListener(listListener);
        }
    }

    @Override
    public void init(final ComboBoxItem[] nItems, final InputElement nselectedIE) {
        super.init(nItems, nselectedIE);

        if (listWidget != null) {
            try {
                int selectedIndex = -1;
                itemsList = new LinkedList<Item>();
                final ListDataModel ldm = new ListDataModel();
                int i = 0;
                // Each row label is the item title, or the item's index as text when the title is
                // null or empty. The icon path is SmokeConstants.imageServicePath followed by the
                // item's image name; an item without an image gets no icon.
                for (final ComboBoxItem item : items) {
                    Item it;
                    String name = "" + i;
                    if ((item.getTitle() != null) && !item.getTitle().isEmpty()) {
                        name = item.getTitle();
                    }

                    it = new Item(listWidget, name);

                    if (item.getItem().getImage() != null) {
                        it.setIcon(XmlguiImageStore.getInstance().getIcon(
                                SmokeConstants.imageServicePath + item.getItem().getImage()));
                    } else {
                        it.setIcon(null);
                    }

                    // isSelectedValue turns false once selectedIndex is set, so only the first
                    // item whose value equals the preselected value is recorded.
                    if ((item.getItem() != null)
                            && (isSelectedValue(item.getItem().getValue(), selectedIndex))) {
                        selectedIndex = i;
                    }
                    it.setText(item.getTitle());
                    it.setUserObject(item);
                    itemsList.add(it);
                    ldm.addValue(it);
                    i++;
                }

                // The vertical scrollbar is widened to Scaler.x(30) while keeping its preferred
                // height.
                final Dimension oldSize = ((JScrollPane) (listWidget.getWidget()))
                        .getVerticalScrollBar().getPreferredSize();
                ((JScrollPane) (listWidget.getWidget()))
                        .getVerticalScrollBar().setPreferredSize(
                                new Dimension(Scaler.x(30), oldSize.height));

                listWidget.setListDataModel(ldm);

                reset();
            } catch (final Exception ex) {
                ProblemNotifier.notifyError(ex);
            }
        }
    }

    @Override
    public int getColumnCount() {
        // Always one column; the row count is the number of items, or 0 when there are none.
        return 1;
    }

    @Override
    public int getRowCount() {
        if ((items != null) && (items.length > 0)) {
            return items.length;
        }
        return 0;
    }

    @Override
    public Component getPanel() {
        return contentPanel.getWidget();
    }

    @Override
    public void setVisible(final boolean value) {
        super.setVisible(value);
        listWidget.getWidget().setVisible(value);
    }

    public ComboBoxItem getSelectedValue() {
        // Returns null when nothing is selected (index -1) or when the index lies past the end of
        // itemsList.
        final int selectIndex = ((JList) listWidget.getRealWidget()).getSelectedIndex();
        if ((selectIndex >= 0) && (itemsList.size() > selectIndex)) {
            final Item value = itemsList.get(selectIndex);
            if ((value != null) && (value.getUserObject() != null)) {
                return (ComboBoxItem) value.getUserObject();
            }
        }
        return null;
    }

    /**
     * Scrolling back to the top is queued with invokeLater, so it runs on the event dispatch
     * thread after events that are already queued.
     */
    public void reset() {
        if ((listWidget != null) && (listWidget.getWidget() != null)) {
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    ((JScrollPane) (listWidget.getWidget())).getVerticalScrollBar().setValue(0);
                    listWidget.layoutScrollBar();
                }
            });

        }
    }
}
