/*
 * Presents a screen's single selector field as one unpaged list and forwards the chosen item when
 * next is pressed. The constructor wires the exit and prev listeners, a next-button handler that
 * passes the current list selection to SelectorNextListener, and a selection handler that enables
 * next only while an item is selected. init validates the description, fills the banner area,
 * wraps each selector item as a ComboBoxItem and hands all of them to the ListSelector, together
 * with the stored value for the field. setListener passes the screen listener to the base screen
 * and to each forwarding listener.
 */
package ru.torteza.skin.smoke.content.universal.selector;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.beryl.gui.Widget;
import org.beryl.gui.widgets.Panel;

import ru.torteza.app.AppEnvironment;
import ru.torteza.app.ProblemNotifier;
import ru.torteza.gui.utils.ScreenUtil;
import ru.torteza.gui2.keyboard.KeyboardListener;
import ru.torteza.gui2.screen.ComboBoxItem;
import ru.torteza.gui2.screen.CommonScreen;
import ru.torteza.gui2.screen.ScreenInit;
import ru.torteza.gui2.screen.ScreenListener;
import ru.torteza.gui2.screen.listener.SelectorNextListener;
import ru.torteza.gui2.screen.listener.SimpleActionListener;
import ru.torteza.gui2.screen.listener.ng.ActionNotifier;
import ru.torteza.input.model.InputElement;
import ru.torteza.input.model.field.FieldType;
import ru.torteza.input.model.field.IdentityField;
import ru.torteza.input.model.field.InitException;
import ru.torteza.input.model.field.selector.SelectorField;
import ru.torteza.input.model.field.selector.SelectorItem;
import ru.torteza.input.model.screen.Event;
import ru.torteza.input.model.screen.description.ScreenDescription;
import ru.torteza.reference.adv.AdvStatisticType;
import ru.torteza.skin.smoke.bundle.Messages;
import ru.torteza.skin.smoke.content.universal.BaseScreen;
import ru.torteza.skin.smoke.utils.AdvHelper;

public class ListSelectorScreen extends BaseScreen implements CommonScreen {

    private ListSelector selector;
    /**
     * One ComboBoxItem per selector item, rebuilt on each init.
     */
    protected LinkedList<Object> objectList;
    private SelectorNextListener nextSelectorListener;
    private SimpleActionListener prev = new SimpleActionListener("Prev");
    private SimpleActionListener exit = new SimpleActionListener("Exit");

    public ListSelectorScreen() throws Exception {
        super("ListSelectorScreen");
        nextSelectorListener = new SelectorNextListener();
        navigationButtonScreen.addExitActionListener(exit);
        navigationButtonScreen.addBackActionListener(prev);

        // Does nothing when there is no next button. Otherwise the selected item, or null if none
        // is selected, goes to onSelect together with the button.
        navigationButtonScreen.addNextActionListener(new ActionListener() {

            public void actionPerformed(final ActionEvent e) {
                if (navigationButtonScreen.getNextButton() != null) {
                    nextSelectorListener.onSelect(selector.getSelectedValue(),
                            navigationButtonScreen.getNextButton());
                }
            }
        });

        // The null check on selector is needed because this listener is registered inside the
        // ListSelector constructor, before the selector field is assigned.
        final ListSelectionListener selectionListener = new ListSelectionListener() {

            public void valueChanged(final ListSelectionEvent e) {
                if (selector != null) {
                    navigationButtonScreen.setNextButtonEnable(selector.getSelectedValue() != null);
                }
            }
        };

        selector = new ListSelector(selectionListener, (Panel) Widget.findWidgetInParent(
                "ListSelectorPanel", contentPanel));
    }

    public void init(final ScreenDescription sd, final ScreenInit si) throws InitException {
        super.init(sd, si);

        throwInitFieldException(sd);

        // Validation errors propagate as InitException. Failures inside the try block are only
        // reported through ProblemNotifier.
        if (sd.getSequence().getFields().size() != 1) {
            throw new InitException("Screen must have one field");
        }

        final IdentityField field = sd.getSequence().initFields(
                ScreenUtil.toModel(si.getData()))
                .get(0);

        if (field.getType() != FieldType.Selector) {
            throw new InitException("Field has wrong type");
        }

        try {
            // Banner lookup tries LISTSELECTOR, then SELECTOR, then TOP, stopping at the first
            // call that returns a panel. The shared list bi is then reported as one BannerShow
            // event.
            final List<Integer> bi = new LinkedList<Integer>();
            JPanel bannerPanelResult = AdvHelper.getImageBanner(bannerPanel, null, "LISTSELECTOR",
                    bannerPanel.getPreferredSize(), serviceRedirectListener, bi, true);
            if (bannerPanelResult == null) {
                bannerPanelResult = AdvHelper.getImageBanner(bannerPanel, null, "SELECTOR",
                        bannerPanel.getPreferredSize(), serviceRedirectListener, bi, true);
            }
            if (bannerPanelResult == null) {
                AdvHelper.getImageBanner(bannerPanel, null, "TOP",
                        bannerPanel.getPreferredSize(), serviceRedirectListener, bi, true);
            }

            AppEnvironment.getInstance().addAdvEvent(bi, AdvStatisticType.BannerShow);

            objectList = new LinkedList<Object>();
            notifier = null;
            // Only the back and exit buttons are set up from the description here.
            navigationButtonScreen.initBackButton(sd, "Prev");
            navigationButtonScreen.initExitButton(sd, "Exit");

            // The field is initialised from the init data and given to nextSelectorListener. Each
            // ComboBoxItem keeps the item's value, its title for both text slots, and the item
            // itself.
            final SelectorField sf = (SelectorField) sd.getSequence().getFields().get(0);
            sf.init(ScreenUtil.toModel(si.getData()));
            nextSelectorListener.setSelectorField(sf);
            for (int i = 0; i < sf.getItems().size(); i++) {
                final SelectorItem item = sf.getItems().get(i);

                final ComboBoxItem cbi = new ComboBoxItem(item.getValue(), item.getTitle(), item
                        .getTitle(), item);
                objectList.add(cbi);
            }

            Messages.setLocale(si.getLocale());
            // All items go to the list at once. The value already stored under the field id, if
            // there is one, is passed as the preselected element.
            final ComboBoxItem[] items = objectList.toArray(new ComboBoxItem[objectList.size()]);

            final Object obj = si.getData().get(field.getId());
            selector.init(items, (obj != null) ? (InputElement) obj : null);

        } catch (final Exception ex) {
            ProblemNotifier.notifyError(ex);
        }
    }

    @Override
    public void setListener(final ScreenListener listener) {
        super.setListener(listener);
        prev.setListener(listener);
        exit.setListener(listener);
        nextSelectorListener.setListener(listener);
    }

    /**
     * This screen supplies no keyboard listener or action notifier and ignores events.
     */
    public KeyboardListener getKeyboardListener() {
        return null;
    }

    public void onEvent(final Event e) {
    }

    public ActionNotifier getActionNotifier() {
        return null;
    }
}
