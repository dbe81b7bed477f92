/*
 * Shows a paged button selector for the first field of a screen description, which must be a
 * SelectorField. init picks a banner, turns the field's items into ComboBoxItems and draws page 0.
 * updateItemsComponents slices the list into grid-sized pages, hands one page to the
 * ButtonSelector together with the current value from the screen data, and rebuilds the numbered
 * page buttons, whose 0-based "screen" index the inherited page listener feeds back into it.
 * setListener connects Next, Prev, Exit and item selection to the screen listener.
 */
package ru.torteza.skin.smoke.content.universal.selector;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.beryl.gui.Widget;
import org.beryl.gui.widgets.Label;
import org.beryl.gui.widgets.Panel;

import ru.torteza.app.AppEnvironment;
import ru.torteza.app.ProblemNotifier;
import ru.torteza.gui.components.button.ClickButton;
import ru.torteza.gui.utils.ScreenUtil;
import ru.torteza.gui2.screen.ComboBoxItem;
import ru.torteza.gui2.screen.ScreenInit;
import ru.torteza.gui2.screen.ScreenListener;
import ru.torteza.gui2.screen.listener.SelectorNextListener;
import ru.torteza.gui2.screen.listener.SimpleActionListener;
import ru.torteza.gui2.screen.listener.ng.CommonActionNotifier;
import ru.torteza.input.model.InputElement;
import ru.torteza.input.model.field.selector.SelectorField;
import ru.torteza.input.model.field.selector.SelectorItem;
import ru.torteza.input.model.screen.description.ScreenDescription;
import ru.torteza.reference.adv.AdvStatisticType;
import ru.torteza.skin.smoke.utils.AdvHelper;
import ru.torteza.skin.smoke.utils.ButtonHelper;

public class ButtonSelectorScreen extends BaseSelectorScreen {

    protected LinkedList<Object> objectList;
    protected SelectorNextListener selectorNext = new SelectorNextListener();
    protected SimpleActionListener next = new SimpleActionListener("Next");
    protected SimpleActionListener prev = new SimpleActionListener("Prev");
    protected SimpleActionListener exit = new SimpleActionListener("Exit");
    private final Selector selector;
    /**
     * Field initializers run after the superclass constructor, so mainWidgetPanel is already built
     * here, and before the constructor body, so the selector created there can use this panel.
     */
    private final Panel selectorWidgetPanel = (Panel) Widget.findWidgetInParent("ButtonSelectorPanel", mainWidgetPanel);
    /**
     * This is an optional lookup and may be null, which updateItemsComponents checks.
     */
    private final Label helpLabel = (Label) Widget.findOptionWidgetInParent("helpLabel", mainWidgetPanel);
    private ScreenDescription screenDescription;
    private ScreenInit screenInit;

    public ButtonSelectorScreen(String decor) throws Exception {
        // The decor value "bigbutton" selects the larger layout key; any other value, including
        // null, uses the standard one, and content is not required.
        super("bigbutton".equals(decor) ? "BigButtonSelectorScreen" : "ButtonSelectorScreen", false);
        selector = new ButtonSelector(selectorNext, selectorWidgetPanel);

        navigationButtonScreen.addExitActionListener(exit);
        navigationButtonScreen.addNextActionListener(next);
        navigationButtonScreen.addBackActionListener(prev);

    }

    @Override
    public void init(ScreenDescription sd, ScreenInit si) {
        try {
            super.init(sd, si);
            screenDescription = sd;
            screenInit = si;

            List<Integer> bi = new LinkedList<>();
            // Banner slots are tried from BUTTONSELECTOR to SELECTOR to TOP, each only when the
            // previous lookup returned null; the same bi list goes to every lookup and is then
            // reported as a banner-show event.
            JPanel bannerPanelResult = AdvHelper.getImageBanner(bannerPanel, null, "BUTTONSELECTOR", bannerPanel.getPreferredSize(), serviceRedirectListener, bi, true);
            if (bannerPanelResult == null) {
                bannerPanelResult = AdvHelper.getImageBanner(bannerPanel, null, "SELECTOR", bannerPanel.getPreferredSize(), serviceRedirectListener, bi, true);
            }
            if (bannerPanelResult == null) {
                AdvHelper.getImageBanner(bannerPanel, null, "TOP", bannerPanel.getPreferredSize(), serviceRedirectListener, bi, true);
            }
            AppEnvironment.getInstance().addAdvEvent(bi, AdvStatisticType.BannerShow);

            SelectorField sf = (SelectorField) sd.getSequence().getFields().get(0);
            sf.init(ScreenUtil.toModel(si.getData()));
            selectorNext.setSelectorField(sf);
            ComboBoxItem[] items = new ComboBoxItem[sf.getItems().size()];
            for (int i = 0; i < items.length; i++) {
                SelectorItem item = sf.getItems().get(i);
                // The title serves as both display texts, and the SelectorItem is kept so buttons
                // can read its image and enabled flag.
                ComboBoxItem cbi = new ComboBoxItem(item.getValue(), item.getTitle(), item.getTitle(), item);
                items[i] = cbi;
            }
            objectList = new LinkedList<>(Arrays.asList((Object[]) items));

            // With no items, neither the grid nor the navigation buttons are initialised.
            if (objectList.isEmpty()) {
                return;
            }
            updateItemsComponents(0);

            navigationButtonScreen.initNextButton(sd);
            navigationButtonScreen.initBackButton(sd, "Prev");
            navigationButtonScreen.initExitButton(sd, "Exit");
        } catch (Exception ex) {
            ProblemNotifier.notifyError(ex);
        }
    }

    @Override
    protected void updateItemsComponents(int screenNo) {
        try {
            // Filter items by service column and row count
            int columnCount = selectorWidgetPanel.getCellColumnCount();
            int rowCount = selectorWidgetPanel.getCellRowCount();
            // A grid with zero cells makes the division below throw ArithmeticException, which the
            // catch reports.
            int serviceCellsCount = columnCount * rowCount;
            int screenCount = (objectList.size() / serviceCellsCount);
            // in case if total objectList is not multiple to cells count
            // than screenCount is one greater (for the ended of objectList)
            if (objectList.size() % serviceCellsCount > 0) {
                screenCount++;
            }
            List<ComboBoxItem> pageList = new ArrayList<ComboBoxItem>();
            // Page screenNo covers indexes cells*screenNo up to but not including
            // cells*(screenNo+1), cut at the list end; in the example, page 2 holds items 32 to
            // 34.
            for (int i = serviceCellsCount * screenNo; i < objectList.size()
                    && i < serviceCellsCount * (screenNo + 1); i++) {
                pageList.add((ComboBoxItem) objectList.get(i));
            }

            SelectorField sf = (SelectorField) screenDescription.getSequence().getFields().get(0);
            // JLabel renders text starting with <html> as HTML, so the prefix is added unless the
            // help text already has it.
            if (helpLabel != null && sf.getHelp() != null) {
                ((JLabel) helpLabel.getWidget()).setText(!sf.getHelp().startsWith("<html>") ? "<html>"
                        + sf.getHelp() : sf.getHelp());
            }

            if (selector != null) {
                // The current value is looked up in the screen data by field id and passed as the
                // preselected element; it must be an InputElement.
                Object obj = screenInit.getData().get(sf.getId());
                selector.init(pageList.toArray(new ComboBoxItem[]{}), obj != null ? (InputElement) obj : null);
            }

            int pageCount = screenCount;
            navigationButtonScreen.setInfoLabelVisible(objectList.isEmpty() || screenCount < 1);

            if (navigationButtonScreen.getPageNavPanel() != null) {
                // Page buttons appear only for two or more pages; a single page hides the
                // navigation panel.
                if (pageCount > 1) {
                    navigationButtonScreen.updateLayout(pageCount);

                    int j = 0;

                    for (Component compItem : ((JPanel) navigationButtonScreen.getPageNavPanel().getWidget()).getComponents()) {
                        ClickButton buttonItem = (ClickButton) compItem;
                        ButtonHelper.clearListenersButton(buttonItem, pageListener);
                        // Each page button gets its 0-based index under "screen" and a 1-based
                        // label, so in the example the buttons read 1, 2, 3 and carry 0, 1, 2.
                        buttonItem.putClientProperty("screen", j);
                        buttonItem.setText(String.valueOf(j + 1));
                        j++;
                    }

                    navigationButtonScreen.getPageNavPanel().getWidget().setVisible(true);
                } else {
                    navigationButtonScreen.getPageNavPanel().getWidget().setVisible(false);
                }
            }
            navigationButtonScreen.rebaseComponents();
            navigationButtonScreen.setCurrentPage(screenNo);
        } catch (Exception ex) {
            ProblemNotifier.notifyError(ex);
        }
    }

    @Override
    public void setListener(ScreenListener listener) {
        // The same screen listener goes to all four action listeners and the notifier, which must
        // be a CommonActionNotifier.
        next.setListener(listener);
        prev.setListener(listener);
        exit.setListener(listener);
        selectorNext.setListener(listener);
        ((CommonActionNotifier) notifier).setListener(listener);
    }
}
