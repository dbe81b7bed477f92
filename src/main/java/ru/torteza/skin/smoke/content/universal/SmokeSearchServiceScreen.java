/*
 * Search screen with a single letter field typed on an on-screen letter keyboard. Every edit is
 * sent to the screen listener as an Edit action carrying the current text. updateData then fills a
 * result panel of service buttons with the menu items that come back, showing a window of the list
 * that starts at indexInset and is moved one step at a time by the item Next and Prev buttons.
 * Clicking a result records selectedMenuItem and enables Next, which redirects to that item's
 * service. init creates the text model and loads the menu item states that can hide results;
 * setListener must be called before typing.
 */
package ru.torteza.skin.smoke.content.universal;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

import org.beryl.gui.Widget;
import org.beryl.gui.widgets.Button;
import org.beryl.gui.widgets.Panel;

import ru.torteza.gui.components.button.ClickButton;
import ru.torteza.gui.screen.content.menu.StateUtil;
import ru.torteza.gui.utils.ScreenUtil;
import ru.torteza.gui2.keyboard.KeyboardListener;
import ru.torteza.gui2.keyboard.letter.RotateKeyboardListener;
import ru.torteza.gui2.keyboard.loader.FileSetLoader;
import ru.torteza.gui2.screen.ActionType;
import ru.torteza.gui2.screen.CommonDynamicScreen;
import ru.torteza.gui2.screen.ScreenInit;
import ru.torteza.gui2.screen.ScreenListener;
import ru.torteza.gui2.screen.listener.ng.ActionNotifier;
import ru.torteza.gui2.screen.listener.ng.CommonActionNotifier;
import ru.torteza.gui2.screen.textfield.FieldListener;
import ru.torteza.gui2.screen.textfield.InputFieldModel;
import ru.torteza.gui2.screen.textfield.TextFieldModel;
import ru.torteza.input.model.field.FieldType;
import ru.torteza.input.model.field.IdentityField;
import ru.torteza.input.model.field.InitException;
import ru.torteza.input.model.field.text.TextField;
import ru.torteza.input.model.field.text.VoidFilter;
import ru.torteza.input.model.screen.description.ScreenDescription;
import ru.torteza.reference.ReferenceManager;
import ru.torteza.reference.menu.ButtonStatus;
import ru.torteza.reference.menu.MenuItem;
import ru.torteza.reference.menu.MenuItemState;
import ru.torteza.skin.smoke.bundle.Messages;
import ru.torteza.skin.smoke.content.components.DigitalKeyboard;
import ru.torteza.skin.smoke.content.components.LetterKeyboard;
import ru.torteza.skin.smoke.content.panel.add.TextInputPanel;
import ru.torteza.skin.smoke.content.screen.menu.MenuHelper;
import ru.torteza.skin.smoke.utils.AdvHelper;
import ru.torteza.skin.smoke.utils.ButtonHelper;
import ru.torteza.system.util.PathUtils;

public class SmokeSearchServiceScreen extends BaseScreen implements CommonDynamicScreen {

    private LetterKeyboard letterKeyboard;
    private Panel resultPanel;
    private ClickButton itemNextButton;
    private ClickButton itemPrevButton;
    private TextInputPanel inputPanel;
    private List<MenuItem> items;
    private MenuItemState[] states;
    private InputFieldModel model;
    private RotateKeyboardListener keyboardListener;
    private ScreenListener listener;
    /**
     * Index of the first item shown in the result panel. updateData resets it to 0.
     */
    private int indexInset = 0;
    /**
     * Set by clicking a result button; updateData clears it, and Next redirects to its service.
     */
    private MenuItem selectedMenuItem;

    public SmokeSearchServiceScreen() throws Exception {
        super("SearchScreen", false);
        keyboardListener = new RotateKeyboardListener();

        // The result panel and the item navigation buttons are found by name. The navigation
        // buttons stay hidden until updateData or a navigation click.
        resultPanel = (Panel) Widget.findWidgetInParent("ResultPanel", mainWidgetPanel);
        resultPanel.updateLayout();

        itemNextButton = (ClickButton) Widget.findComponentInParent("ItemNextButton", mainWidgetPanel);
        itemNextButton.setVisible(false);
        ButtonHelper.clearListenersButton(itemNextButton, new LocalItemNavigationListener("Next"));
        itemPrevButton = (ClickButton) Widget.findComponentInParent("ItemPrevButton", mainWidgetPanel);
        itemPrevButton.setVisible(false);
        ButtonHelper.clearListenersButton(itemPrevButton, new LocalItemNavigationListener("Prev"));

        // Both keyboards feed the same listener, so keys reach whichever model it currently holds.
        DigitalKeyboard digitalKeyboard = new DigitalKeyboard(mainWidgetPanel);
        digitalKeyboard.addKeyboardListener(keyboardListener);
        // Keyboard sets are loaded from resources/keyboards under the application home, using the
        // set name smoke.
        letterKeyboard = new LetterKeyboard(mainWidgetPanel, new FileSetLoader(new File(PathUtils.getAppHome(), "/resources/keyboards/"), "smoke"));
        letterKeyboard.addKeyboardListener(keyboardListener);
        // A nextButton in the layout is preferred, and the navigation bar's own Next is then
        // hidden. Otherwise the bar's Next is used. Either way Next starts hidden and sends Next
        // to LocalActionListener.
        if (nextButton == null) {
            nextButton = (ClickButton) Widget.findComponentInParent("nextButton", mainWidgetPanel);
        }
        if (nextButton != null) {
            navigationButtonScreen.setNextButtonVisible(false);
        }
        else {
            nextButton = navigationButtonScreen.getNextButton();
        }
        if (nextButton != null) {
            nextButton.setVisible(false);
            ButtonHelper.clearListenersButton(nextButton, new LocalActionListener("Next"));
        }
        mainPanel.setVisible(true);
    }

    /**
     * Only children whose class is exactly ClickButton take items. Each one takes the next item
     * from indexInset onward. For example, with indexInset 2, three buttons and 6 items, the
     * buttons get items 2, 3 and 4. Buttons past the end of the list are disabled and hidden.
     */
    private void repaintResultPanel() {
        if (resultPanel == null) {
            log.info("ResultPanel not found in xml file");
            return;
        }
        resultPanel.getWidget().setVisible(false);
        if (((JPanel) resultPanel.getWidget()).getComponents() != null) {
            int index = indexInset;
            for (Component hotItem : ((JPanel) resultPanel.getWidget()).getComponents()) {

                if (ClickButton.class.equals(hotItem.getClass())) {
                    ClickButton button = (ClickButton) hotItem;
                    Object widget = button.getClientProperty("widget");
                    button.setEnabled(true);
                    button.setVisible(true);
                    // The index also advances for items hidden by service id or by state, so a
                    // hidden item still uses up a button.
                    if (items != null && index < items.size()) {
                        MenuItem mi = items.get(index);
                        MenuItemState mis = StateUtil.getState(mi, states);
                        ButtonHelper.clearListenersButton(button, new LocalActionListener("select"));
                        MenuHelper.initSmallServiceButton(button, mi, mis, Messages.getLocale());
                        //hardcode hide some services
                        if (mi != null &&
                                (mi.getService().getId() == 34 || mi.getService().getId() == 36 || mi.getService().getId() == 37 || mi.getService().getId() == 86 || mi.getService().getId() == 110)) {
                            button.setEnabled(false);
                            button.setVisible(false);
                        }
                        if (widget != null) {
                            Button widgetButton = (Button) widget;
                            widgetButton.setSelected(mi.equals(selectedMenuItem));
                            widgetButton.setMouseEventCheckSelection(true);
                        }
                        // Items whose state is Blocked or Hidden keep their button slot but are
                        // not shown.
                        if (mis != null && (mis.getButtonStatus() == ButtonStatus.Blocked || mis.getButtonStatus() == ButtonStatus.Hidden)) {
                            button.setEnabled(false);
                            button.setVisible(false);
                        }

                        index++;
                    }
                    else {
                        button.setEnabled(false);
                        button.setVisible(false);
                    }
                }
            }
        }
        resultPanel.getWidget().setVisible(true);
    }

    @Override
    public void init(ScreenDescription sd, ScreenInit si) throws InitException {
        // Only the first field of the sequence is used. It must be a Letter field, and
        // descriptions with more than 4 fields are rejected.
        super.init(sd, si);
        throwInitFieldException(sd);
        if (sd.getSequence().getFields().size() > 4) {
            throw new InitException("Screen has more then 4 fields");
        }
        try {
            AdvHelper.loadBannerPanel(bannerPanel, null, serviceRedirectListener, true, "SEARCH", "TOP");
            initNavButtonsByBaseNotifier();
            Messages.setLocale(si.getLocale());
            letterKeyboard.setLocale(si.getLocale());

            ReferenceManager refm = ReferenceManager.getInstance();
            states = refm.getMenuItemStates();

            IdentityField field = sd.getSequence().initFields(ScreenUtil.toModel(si.getData())).get(0);
            if (field.getType() != FieldType.Letter) {
                throw new InitException("Field has wrong type");
            }
            TextField f = (TextField) field;
            // No initial value is passed, so the search input always starts empty.
            inputPanel = new TextInputPanel(mainWidgetPanel, f, null, new BaseScreen.LocalFocusListeer(this));
            inputPanel.getInputWidgetPanel().setFocused(true);
            inputPanel.setViewTitleText(f.getTitle());
            // Only the maximum length comes from the field; the model has no prefix or postfix, is
            // editable and uses a VoidFilter.
            model = new TextFieldModel(f.getMaxLength(), null, null, false, new VoidFilter());
            model.addListener(new LocalTextFieldModelListener());
            keyboardListener.setModel(model);
            letterKeyboard.init(f.getKeyboard());
            // Next stays disabled until a result is selected.
            nextButton.setEnabled(false);
        } catch (Exception ex) {
            throw new InitException(ex);
        }
    }

    @Override
    public void setListener(ScreenListener listener) {
        // Kept for the Edit, redirect and other actions this screen sends itself.
        this.listener = listener;
        ((CommonActionNotifier) notifier).setListener(listener);
    }

    @Override
    public KeyboardListener getKeyboardListener() {
        return keyboardListener;
    }

    @Override
    public ActionNotifier getActionNotifier() {
        return notifier;
    }

    /**
     * Next is enabled by selecting a result in LocalActionListener, so nothing is checked here.
     */
    @Override
    protected void processNext() {

    }

    /**
     * Called with the search results. It resets the list, the window and the selection, then
     * copies the map values in the map's iteration order. If data is null or has no items entry,
     * the list stays empty and the result panel is not repainted.
     */
    public void updateData(Map<String, Object> data) {
        items = new LinkedList<MenuItem>();
        indexInset = 0;
        selectedMenuItem = null;
        if (data != null && data.get("items") != null) {
            mainWidgetPanel.getWidget().setVisible(false);
            Map<String, MenuItem> mis = (Map<String, MenuItem>) data.get("items");
            for (String key : mis.keySet()) {
                items.add(mis.get(key));
            }

            repaintResultPanel();
            mainWidgetPanel.getWidget().setVisible(true);
        }
        nextButton.setEnabled(false);
        itemPrevButton.setVisible(false);
        // Item Next is shown only when there are more than 4 items.
        itemNextButton.setVisible(items.size() > 4 );
    }

    private class LocalTextFieldModelListener implements FieldListener {

        /**
         * Mirrors the model value into the view and sends the whole current text as input with an
         * Edit action. The listener must already be set.
         */
        public void onChange(String value) {
            inputPanel.getView().setText(value);

            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("input", model.getValue());
            listener.onAction("Edit", data, null);

        }
    }

    private class LocalActionListener implements ActionListener {

        private String type;

        public LocalActionListener(String type) {
            this.type = type;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Marks as selected only the template button whose Swing widget raised the event and
            // clears the others. A selected button carrying an item client property becomes
            // selectedMenuItem and enables Next.
            if ("select".equals(type)) {
                for (int i = 0; i < resultPanel.getChildCount(); i++) {
                    Widget w = resultPanel.getChild(i);
                    if (w instanceof Button
                            && resultPanel.isCellTemplatesMapContainsKey(w.getName())) {

                        Button b = ((Button) w);
                        b.setSelected(e.getSource() != null && e.getSource().equals(b.getWidget()));

                        ClickButton button = (ClickButton) b.getWidget();
                        if (b.isSelected() && button.getClientProperty("item") != null) {
                            selectedMenuItem = (MenuItem) button.getClientProperty("item");
                            nextButton.setEnabled(true);
                        }
                    }
                }
            }
            else {
                // Next with a selection redirects by service id. Every other case, including Next
                // without a selection, is passed to the listener as a plain action.
                if (ActionType.isNext(type) && selectedMenuItem != null) {
                    listener.onRedirect(selectedMenuItem.getService().getId());
                }
                else {
                    listener.onAction(type, null, null);
                }
            }

        }
    }

    private class LocalItemNavigationListener implements ActionListener {

        private String type;

        public LocalItemNavigationListener(String type) {
            this.type = type;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Moves the window by one item. With 6 items, item Next stays visible at indexInset 0
            // (0+4<6) and 1 (5<6), and hides at 2 (6<6).
            if (ActionType.isNext(type)) {
                if (indexInset < items.size()) {
                    indexInset++;
                    repaintResultPanel();
                }
            }
            else {
                if (indexInset > 0) {
                    indexInset--;
                    repaintResultPanel();
                }
            }
            itemPrevButton.setVisible(indexInset > 0);
            itemNextButton.setVisible(indexInset + 4 < items.size());
        }
    }
}
