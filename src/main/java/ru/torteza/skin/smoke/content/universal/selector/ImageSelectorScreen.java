/*
 * Shows the items of a screen's single selector field through an ImageSelector, split into pages
 * whose size is the selector's column count times its row count, and builds the page navigation
 * around them. init validates the screen description and fills the banner area. It wraps each
 * selector item in a ComboBoxItem, stores the description and init data, and then draws page 0
 * with updateItemsComponents. updateItemsComponents relies on state that init sets, because it
 * reads the stored description, init data and item list on every page change. Items picked in the
 * selector reach the screen listener through the SelectorNextListener.
 */
package ru.torteza.skin.smoke.content.universal.selector;

import java.awt.Component;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JPanel;

import org.beryl.gui.Widget;
import org.beryl.gui.widgets.Panel;

import ru.torteza.app.AppEnvironment;
import ru.torteza.app.ProblemNotifier;
import ru.torteza.gui.components.button.ClickButton;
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
import ru.torteza.skin.smoke.utils.AdvHelper;
import ru.torteza.skin.smoke.utils.ButtonHelper;

public class ImageSelectorScreen extends BaseSelectorScreen implements CommonScreen {

    protected Selector selector;
    /**
     * Holds one ComboBoxItem per selector item, in field order; it is rebuilt on each init and
     * read again on every page change.
     */
    protected LinkedList<Object> objectList;
    /**
     * Handed to the ImageSelector and given the selector field in init, so a picked item can reach
     * the screen listener that setListener supplies.
     */
    protected final SelectorNextListener nextSelectorListener;
    protected final SimpleActionListener prev = new SimpleActionListener("Prev");
    protected final SimpleActionListener exit = new SimpleActionListener("Exit");
    protected final SimpleActionListener next = new SimpleActionListener("Next");
    /**
     * Kept from init so that updateItemsComponents can look up the field id and its current value
     * again for each page; null until init stores them.
     */
    private ScreenDescription sd;
    private ScreenInit si;

    public ImageSelectorScreen() throws Exception {
        this("ImageSelectorScreen");
    }

    /**
     * Registers the exit and prev listeners on the navigation buttons and builds the ImageSelector
     * on the panel named ImageSelectorPanel inside contentPanel. nextSelectorListener is created
     * first because the selector receives it.
     */
    public ImageSelectorScreen(final String nScreenKey) throws Exception {
        super(nScreenKey);
        nextSelectorListener = new SelectorNextListener();
        navigationButtonScreen.addExitActionListener(exit);
        navigationButtonScreen.addBackActionListener(prev);
        selector = new ImageSelector(nextSelectorListener, (Panel) Widget
                .findWidgetInParent("ImageSelectorPanel", contentPanel));
    }

    @Override
    public void init(final ScreenDescription sd, final ScreenInit si) throws InitException {
        super.init(sd, si);

        // Validation failures leave init as InitException before any state is stored. Errors
        // inside the try block below are only reported through ProblemNotifier, and init then
        // returns normally.
        throwInitFieldException(sd);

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
            this.sd = sd;
            this.si = si;
            objectList = new LinkedList<Object>();

            // Banner lookup falls back from the IMAGESELECTOR slot to SELECTOR and then to TOP,
            // stopping at the first call that returns a panel. The same list bi goes to each call
            // and is then reported as a single BannerShow event.
            final List<Integer> bi = new LinkedList<Integer>();
            JPanel bannerPanelResult = AdvHelper.getImageBanner(bannerPanel, null, "IMAGESELECTOR",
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

            // The field is initialised from the same init data and handed to nextSelectorListener.
            // Each of its items becomes a ComboBoxItem that keeps the item value, the title for
            // both text slots, and the item itself.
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
            // Page 0 is drawn only after sd, si and objectList are set, because
            // updateItemsComponents reads all three.
            updateItemsComponents(0);
        } catch (final Exception ex) {
            ProblemNotifier.notifyError(ex);
        }
    }

    @Override
    protected void updateItemsComponents(final int screenNo) {
        try {
            final int columnCount = selector.getColumnCount();
            final int rowCount = selector.getRowCount();
            // The page size is columns times rows, and the page count rounds up. For example, 3
            // columns by 2 rows give 6 cells, and 14 items give 14 / 6 = 2 with remainder 2, so 3
            // pages. If either count is 0, the division throws ArithmeticException, which the
            // catch at the end reports.
            final int serviceCellsCount = columnCount * rowCount;
            int screenCount = objectList.size() / serviceCellsCount;
            if (objectList.size() % serviceCellsCount > 0) {
                screenCount++;
            }

            // Collects every item from the first cell of page screenNo to the end of the list;
            // with 6 cells and screenNo 1, collection starts at index 6.
            final List<ComboBoxItem> currentList = new LinkedList<ComboBoxItem>();
            for (int i = (screenNo) * (serviceCellsCount); i < objectList.size(); i++) {
                currentList.add((ComboBoxItem) (objectList.get(i)));
            }
            final ComboBoxItem[] items = currentList.toArray(new ComboBoxItem[0]);

            // The field is re-initialised to obtain its id. The value stored under that id in the
            // init data, if there is one, is passed to the selector as the preselected element.
            final IdentityField field = sd.getSequence().initFields(
                    ScreenUtil.toModel(si.getData()))
                    .get(0);
            final Object obj = si.getData().get(field.getId());
            selector.init(items, (obj != null) ? (InputElement) obj : null);

            if (navigationButtonScreen != null) {
                // With more than one page and no page-number panel, the next and back buttons
                // carry their target page in the screen client property. Next is shown on every
                // page but the last, back on every page but the first, and both get naviListener.
                if (screenCount > 1) {
                    if (navigationButtonScreen.getPageNavPanel() == null) {
                        if (screenNo != screenCount - 1) {
                            navigationButtonScreen.putNextButtonClientProperty("screen",
                                    screenNo + 1);
                            navigationButtonScreen.setNextButtonVisible(true);
                            navigationButtonScreen.addNextActionListener(naviListener, true);
                        }
                        if (screenNo != 0) {
                            navigationButtonScreen.putBackButtonClientProperty("screen",
                                    screenNo - 1);
                            navigationButtonScreen.setBackButtonVisible(true);
                            navigationButtonScreen.addBackActionListener(naviListener, true);
                        }
                    } else {
                        // When a page-number panel exists, next and back are set up from the
                        // screen description instead.
                        navigationButtonScreen.initNextButton(sd, "Next");
                        navigationButtonScreen.initBackButton(sd, "Prev");
                    }
                    // The info label is hidden on every page except the last.
                    if (screenNo != screenCount - 1) {
                        navigationButtonScreen.setInfoLabelVisible(false);
                    }
                } else {
                    // A single page without a page-number panel hides the back-vise-exit button.
                    if (navigationButtonScreen.getPageNavPanel() == null) {
                        navigationButtonScreen.setBackViseExitButtonVisible(false);
                    }
                }

                // The page-number panel is laid out for screenCount pages. Each of its components
                // is cast to ClickButton, cleared through ButtonHelper with pageListener, and
                // tagged with its zero-based position as screen, so component order must match
                // page order. With one page the panel is hidden.
                if (navigationButtonScreen.getPageNavPanel() != null) {
                    if (screenCount > 1) {
                        navigationButtonScreen.updateLayout(screenCount);
                        int j = 0;
                        for (final Component compItem : ((JPanel) navigationButtonScreen
                                .getPageNavPanel().getWidget()).getComponents()) {
                            final ClickButton buttonItem = (ClickButton) compItem;
                            ButtonHelper.clearListenersButton(buttonItem, pageListener);
                            buttonItem.putClientProperty("screen", j);
                            j++;
                        }
                        navigationButtonScreen.getPageNavPanel().getWidget().setVisible(true);
                    } else {
                        navigationButtonScreen.getPageNavPanel().getWidget().setVisible(false);
                    }
                }
                // The layout is rebased after all visibility changes, then the current page is
                // marked.
                navigationButtonScreen.rebaseComponents();
                navigationButtonScreen.setCurrentPage(screenNo);
            }
        } catch (final Exception ex) {
            ProblemNotifier.notifyError(ex);
        }
    }

    /**
     * The next listener is set here as well, but only prev, exit and the selector listener are
     * attached to widgets.
     */
    @Override
    public void setListener(final ScreenListener listener) {
        next.setListener(listener);
        prev.setListener(listener);
        exit.setListener(listener);

        // The selector's listener gets the same screen listener, so picks in the selector are
        // forwarded to it.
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
