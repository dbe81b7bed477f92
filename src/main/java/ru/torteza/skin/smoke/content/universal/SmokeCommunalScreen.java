/*
 * Shows the records of one nested list as two paged button panels: records not marked selected go
 * in goodPanel, and records marked selected go in cartPanel with their amounts and delete buttons.
 * init splits the records into the notSelected and selected sets. It has updateGoodPanel and
 * updateCartPanel clone one template button per record, then renders page 0 of each with
 * processServices and processCart. Paging buttons store their target page in a "screen" client
 * property, which the navigation listeners read back to re-render that page. Clicks on record
 * buttons go to the ScreenListener as an "Edit" action, so setListener must run before the user
 * can click.
 */
package ru.torteza.skin.smoke.content.universal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JLabel;

import org.beryl.gui.Widget;
import org.beryl.gui.widgets.Button;
import org.beryl.gui.widgets.Label;
import org.beryl.gui.widgets.Panel;

import ru.torteza.app.ProblemNotifier;
import ru.torteza.cash.Sum;
import ru.torteza.gui.components.button.ClickButton;
import ru.torteza.gui2.screen.ScreenInit;
import ru.torteza.gui2.screen.ScreenListener;
import ru.torteza.gui2.screen.listener.SimpleActionListener;
import ru.torteza.input.model.Data;
import ru.torteza.input.model.InputElement;
import ru.torteza.input.model.NestedData;
import ru.torteza.input.model.StoreHelper;
import ru.torteza.input.model.field.InitException;
import ru.torteza.input.model.screen.description.CommunalScreenDescription;
import ru.torteza.input.model.screen.description.ScreenDescription;
import ru.torteza.skin.smoke.bundle.Messages;
import ru.torteza.skin.smoke.utils.AdvHelper;
import ru.torteza.skin.smoke.utils.ButtonHelper;

/**
 * Скрин комуналки
 */
public class SmokeCommunalScreen extends BaseScreen {

    /**
     * These forward the navigation bar's back, next and exit presses to the ScreenListener that
     * setListener supplies later.
     */
    private SimpleActionListener prev = new SimpleActionListener("Prev");
    private SimpleActionListener next = new SimpleActionListener("Next");
    private SimpleActionListener exit = new SimpleActionListener("Exit");

    private Label selectedServicesLabel;
    private Label serviceListLabel;

    /**
     * init fills these from each record's selected flag; the LinkedHashSet keeps record order,
     * which fixes each record's button index and page.
     */
    private Set<Data> selected;
    private Set<Data> notSelected;
    private Panel goodPanel;
    private Panel cartPanel;

    /**
     * Both update methods overwrite this, so after init it holds the cart count.
     */
    private Integer cellCount;

    /**
     * Receives the Edit actions from LocalButtonListener; it is null until setListener is called.
     */
    private ScreenListener listener;
    
    /**
     * Each paging button is fetched and given its listener once, by the lazy getters below.
     */
    private ClickButton servicePrevButton;
    private ClickButton cartPrevButton;
    
    private ClickButton serviceNextButton;
    private ClickButton cartNextButton;
    
    /**
     * True when the screen data contains the key #no-sum; a non-empty cart then enables Next even
     * when its total is empty.
     */
    private boolean isZeroAmountNext;
    
    public SmokeCommunalScreen() throws Exception {
        super("SmokeCommunalScreen");

        navigationButtonScreen.addBackActionListener(prev, true);
        navigationButtonScreen.addNextActionListener(next, true);
        navigationButtonScreen.addExitActionListener(exit, true);

        // These are looked up once here, and init and the render methods reuse them on every later
        // init.
        serviceListLabel = (Label) Widget.findWidgetInParent("serviceListLabel", contentPanel);
        selectedServicesLabel = (Label) Widget.findWidgetInParent("selectedServicesLabel", contentPanel);
        goodPanel = (Panel) Widget.findWidgetInParent("goodPanel", contentPanel);
        cartPanel = (Panel) Widget.findWidgetInParent("cartPanel", contentPanel);

        selected = new LinkedHashSet<Data>();
        notSelected = new LinkedHashSet<Data>();
    }

    @Override
    public void init(ScreenDescription sd, ScreenInit si) throws InitException {        
        super.init(sd, si);
        // The main panel stays hidden while the panels are rebuilt and is shown again only after
        // both render without error.
        mainPanel.setVisible(false);
        AdvHelper.loadBannerPanel(bannerPanel, si.getService(), serviceRedirectListener, true, "COMMUNAL", "TOP");
        // The locale is set before rendering so the titles fetched from Messages use the screen's
        // locale.
        Messages.setLocale(si.getLocale());
        if (sd instanceof CommunalScreenDescription) {
            CommunalScreenDescription description = (CommunalScreenDescription) sd;
            // The records must be a List stored under the description's key; any other value,
            // including a missing one, ends init with an InitException.
            Object data = si.getData().get(description.getKey());
            if (data instanceof List) {
                NestedData nested = new NestedData(description.getKey(), (List) data);
                
                isZeroAmountNext = si.getData().containsKey("#no-sum");
                
                // Cleared so a repeated init keeps no records from the previous one.
                selected.clear();
                notSelected.clear();
                for (Data d : nested.getData()) {
                    final Map<String, InputElement> attrs = StoreHelper.convert(d.getElements());
                    // Only the exact value "1" counts as selected; a missing attribute or any
                    // other value puts the record in notSelected.
                    if (attrs.get("selected") != null && "1".equals(attrs.get("selected").getValue())) {
                        selected.add(d);
                    } else {
                        notSelected.add(d);
                    }
                }
                try {
                    // Button copies are made before rendering because the render methods look
                    // buttons up by index; any failure is rethrown as InitException and the main
                    // panel stays hidden.
                    updateGoodPanel(notSelected.size());
                    updateCartPanel(selected.size());
                    processServices(0);
                    processCart(0);
                } catch (Exception ex) {
                    throw new InitException(ex);
                }
                mainPanel.setVisible(true);
            } else {
                throw new InitException("" + data + " не является NestedData");
            }
        } else {
            throw new InitException("Неверное описание экрана");
        }
    }

    @Override
    public void setListener(ScreenListener listener) {
        this.listener = listener;

        prev.setListener(listener);
        next.setListener(listener);
        exit.setListener(listener);
    }

    /**
     * Renders one page of notSelected into goodPanel, where screen is the zero-based page number.
     * Up to 9 records fit without paging. Beyond 9, rows 1 and 17 hold the prev and next buttons,
     * and 7 records fit per page, shifted down by two rows.
     */
    private void processServices(int screen) {
        // The panel is hidden while its children are removed and re-added, then shown again at the
        // end.
        goodPanel.getPanel().setVisible(false);
        goodPanel.getPanel().removeAll();

        int buttonCount = 9;
        int screenCount = 1;
        int startIndex = 0;

        int addPos = 0;

        List<Data> list = new LinkedList<Data>(notSelected);
        if (list.size() > 9) {

            addPos = 2;
            buttonCount = 7;

            // This is the ceiling of size / 7; for example, 16 records give 16 / 7 = 2, plus 1 for
            // the remainder, so 3 pages.
            screenCount = list.size() / 7 + (list.size() % 7 > 0 ? 1 : 0);

            startIndex = screen * 7;

            ClickButton spb = getServicePrevButton();
            // Prev is disabled on page 0, so its stored target of -1 is never used; next is
            // likewise disabled on the last page.
            spb.setEnabled(screen > 0);
            spb.putClientProperty("screen", screen - 1);

            goodPanel.getPanel().add(spb, "1,1,f,f");

            ClickButton snb = getServiceNextButton();
            snb.setEnabled(screen + 1 < screenCount);
            snb.putClientProperty("screen", screen + 1);

            goodPanel.getPanel().add(snb, "1,17,f,f");
        }

        int i = 0;
        for (Data data : list) {
            Map<String, InputElement> attrs = StoreHelper.convert(data.getElements());
            // i is the index in the whole list, so only indices startIndex to startIndex +
            // buttonCount - 1 are shown; for example, page 2 of 16 records shows 14 and 15.
            if (i >= startIndex && i - startIndex < buttonCount) {
                // Each record needs a name element, otherwise this line throws.
                String name = "<html><p align=center>" + attrs.get("name").getValue();
                // The copy is found by the overall index, so updateGoodPanel must have made at
                // least as many copies as there are records.
                ClickButton cb = (ClickButton) goodPanel.getChildWidgetByName("goodButton" + i).getWidget();
                cb.setText(name);
                // Only records whose allow-change-state is "1" get the record and the click
                // listener; other buttons just show the name.
                if (attrs.get("allow-change-state") != null && "1".equals(attrs.get("allow-change-state").getValue())) {
                    cb.putClientProperty("data", data);
                    ButtonHelper.clearListenersButton(cb, new LocalButtonListener());
                }
                // This is the layout row. For example, record 14 on page 2 gives 14 % 7 = 0 and
                // 0*2+1+2 = row 3, the first row under prev; without paging, record 8 gives row
                // 17.
                final int posY = i % buttonCount * 2 + 1 + addPos;
                goodPanel.getPanel().add(cb, "1," + posY);
            }
            i++;
        }

        ((JLabel) serviceListLabel.getWidget()).setText(Messages.getString("Screen.communal.title.service"));
        goodPanel.getPanel().setVisible(true);
    }

    /**
     * Renders one page of selected into cartPanel with the same paging rules as processServices.
     * It adds a delete button in column 3 beside each record, places prev and next across columns
     * 1 to 3, and shows the total of all selected amounts.
     */
    private void processCart(int screen) {
        cartPanel.getPanel().setVisible(false);
        cartPanel.getPanel().removeAll();

        int buttonCount = 9;
        int screenCount = 1;
        int startIndex = 0;
        int addPos = 0;

        List<Data> list = new LinkedList<Data>(selected);
        if (list.size() > 9) {

            addPos = 2;
            buttonCount = 7;

            screenCount = list.size() / buttonCount + (list.size() % buttonCount > 0 ? 1 : 0);

            startIndex = screen * buttonCount;

            ClickButton cpb = getCartPrevButton();
            cpb.setEnabled(screen > 0);
            cpb.putClientProperty("screen", screen - 1);

            cartPanel.getPanel().add(cpb, "1,1,3,1,f,f");

            ClickButton cnb = getCartNextButton();
            cnb.setEnabled(screen + 1 < screenCount);
            cnb.putClientProperty("screen", screen + 1);

            cartPanel.getPanel().add(cnb, "1,17,3,17,f,f");
        }

        Sum amounts;
        Sum sum = new Sum();

        int i = 0;
        for (Data data : list) {
            Map<String, InputElement> attrs = StoreHelper.convert(data.getElements());
            // The total covers every selected record, not just the shown page. A missing or blank
            // summ counts as new Sum(), a comma is read as a decimal point so "12,50" gives 12.5,
            // and a non-numeric value throws NumberFormatException.
            if (attrs.get("summ") != null && attrs.get("summ").getValue() != null && !attrs.get("summ").getValue().trim().isEmpty()) {
                amounts = new Sum(Double.parseDouble(attrs.get("summ").getValue().replace(',', '.')));
            } else {
                amounts = new Sum();
            }
            sum = sum.add(amounts);
            if (i >= startIndex && i - startIndex < buttonCount) {
                String name = "<html><p align=center>" + attrs.get("name").getValue();
                // The amount suffix is shown whenever a summ element exists, even if it is blank.
                // Spaces become &nbsp; so the HTML label does not wrap inside it.
                if (attrs.get("summ") != null) {
                    final String amountString = ("(" + Messages.getString("Screen.communal.title.amount") + " " + amounts + ")").replace(" ", "&nbsp;");
                    name = name + amountString;
                }
                ClickButton cb = (ClickButton) cartPanel.getChildWidgetByName("cartButton" + i).getWidget();
                cb.setText(name);
                // Every cart button carries its record and the listener, but only editable records
                // get the edit action, which LocalButtonListener needs before it acts on the
                // click.
                cb.putClientProperty("data", data);
                ButtonHelper.clearListenersButton(cb, new LocalButtonListener());
                if (attrs.get("editable") != null && "1".equals(attrs.get("editable").getValue())) {
                    cb.putClientProperty("action", "edit");
                }
                final int posY = i % buttonCount * 2 + 1 + addPos;
                cartPanel.getPanel().add(cb, "1," + posY);

                ClickButton cbd = (ClickButton) cartPanel.getChildWidgetByName("deleteButton" + i).getWidget();
                // The delete button always carries the record and the remove action, but it gets
                // the click listener only when allow-change-state is "1".
                if (attrs.get("allow-change-state") != null && "1".equals(attrs.get("allow-change-state").getValue())) {
                    cbd.putClientProperty("data", data);
                    ButtonHelper.clearListenersButton(cbd, new LocalButtonListener());
                } else {
                    cbd.putClientProperty("data", data);
                    ButtonHelper.clearListenersButton(cbd, null);
                }
                cbd.putClientProperty("action", "remove");
                cartPanel.getPanel().add(cbd, "3," + posY);
            }
            i++;
        }

        // Next is enabled only when the total is not empty, or, with #no-sum present, whenever the
        // cart holds at least one record.
        navigationButtonScreen.getNextButton().setEnabled(!sum.isEmpty());
        if(isZeroAmountNext && !list.isEmpty()) {
            navigationButtonScreen.getNextButton().setEnabled(true);
        }

        ((JLabel) selectedServicesLabel.getWidget()).setText(MessageFormat.format(Messages.getString("Screen.communal.title.cart"), sum));

        cartPanel.getPanel().setVisible(true);
    }

    /**
     * Turns a record-button click into an Edit action. A record in notSelected, or any button
     * whose action is edit, is sent as #selected, and a button whose action is remove is sent as
     * #removed. Any other click on a selected record is ignored, and buttons without a Data record
     * do nothing.
     */
    private class LocalButtonListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            JButton b = (JButton) e.getSource();
            Object obj = b.getClientProperty("data");
            if (obj instanceof Data) {
                Map<String, Object> dt = new HashMap<String, Object>();
                Data d = (Data) obj;
                if (!notSelected.contains(d) && !"edit".equals(b.getClientProperty("action"))) {
                    if ("remove".equals(b.getClientProperty("action"))) {
                        dt.put("#removed", d);
                    } else {
                        return;
                    }
                } else {
                    dt.put("#selected", d);
                }
                // The LocalCancelListener lets the receiver re-enable the clicked button by
                // running it.
                listener.onAction("Edit", dt, new LocalCancelListener(b));
            }
        }
    }

    /**
     * This callback goes to the ScreenListener with each Edit action; running it re-enables the
     * button that raised the action, and a null button is skipped.
     */
    private class LocalCancelListener implements Runnable {

        private final JButton button;

        public LocalCancelListener(JButton button) {
            this.button = button;
        }

        @Override
        public void run() {
            if (button != null) {
                button.setEnabled(true);
            }
        }
    }

    /**
     * Rebuilds goodPanel's button copies for ncellCount records. It returns quietly when the panel
     * has no cell templates, and errors go to ProblemNotifier instead of being thrown, so init
     * continues.
     */
    public void updateGoodPanel(int ncellCount) {
        this.cellCount = ncellCount;
        if (goodPanel == null || goodPanel.getCellTemplatesMap() == null || goodPanel.getCellTemplatesMap().isEmpty()) {
            return;
        }
        try {
            for (Widget child : goodPanel.getRealChildWidgets()) {
                // Every child except the two paging buttons is removed, so copies left from a
                // previous init do not pile up.
                if (!"serviceNextButton".equals(child.getName()) && !"servicePrevButton".equals(child.getName())) {
                    goodPanel.removeChildWidget(child);
                }
            }

            // Only the first template is cloned, and copies are named the template name plus the
            // index, which is the name processServices looks up.
            final String cellTemplate = goodPanel.getCellTemplatesMap().keySet().iterator().next();
            Widget templateWidget = goodPanel.getChildWidgetByName(cellTemplate);
            Button buttonTemplateWidget = (Button) templateWidget;

            for (int i = 0; i < cellCount; i++) {
                Button nCopyItem = new Button(goodPanel, cellTemplate + i, "", buttonTemplateWidget.getClassName());
                for (String key : buttonTemplateWidget.getProperties().keySet()) {
                    nCopyItem.setProperty(key, buttonTemplateWidget.getProperties().get(key));
                }
                // The initial row is i*2+1; processServices re-adds each shown copy at its final
                // row.
                goodPanel.addChild(nCopyItem, "1," + (i * 2 + 1));
            }
        } catch (Exception ex) {
            ProblemNotifier.notifyError(ex);
        }
    }

    /**
     * Works like updateGoodPanel but clones every template in cartPanel's map, one set per
     * template, which gives both the cart and the delete button copies for each index.
     */
    public void updateCartPanel(int ncellCount) {
        this.cellCount = ncellCount;
        if (cartPanel == null || cartPanel.getCellTemplatesMap() == null || cartPanel.getCellTemplatesMap().isEmpty()) {
            return;
        }
        try {
            for (Widget child : cartPanel.getRealChildWidgets()) {
                if (!"cartNextButton".equals(child.getName()) && !"cartPrevButton".equals(child.getName())) {
                    cartPanel.removeChildWidget(child);
                }
            }

            int column = 1;
            for (final String cellTemplate : cartPanel.getCellTemplatesMap().keySet()) {

                Widget templateWidget = cartPanel.getChildWidgetByName(cellTemplate);
                Button buttonTemplateWidget = (Button) templateWidget;

                for (int i = 0; i < cellCount; i++) {
                    Button nCopyItem = new Button(cartPanel, cellTemplate + i, "", buttonTemplateWidget.getClassName());
                    for (String key : buttonTemplateWidget.getProperties().keySet()) {
                        nCopyItem.setProperty(key, buttonTemplateWidget.getProperties().get(key));
                    }
                    // All copies start in column 1; processCart moves the delete copies to column
                    // 3 when it re-adds them.
                    cartPanel.addChild(nCopyItem, column + "," + (i * 2 + 1));
                }
            }
        } catch (Exception ex) {
            ProblemNotifier.notifyError(ex);
        }
    }

    /**
     * The button is fetched lazily so each paging button gets exactly one ServicesNaviListener;
     * adding one on every render would fire the page change several times per click.
     */
    private ClickButton getServiceNextButton() {
        if (serviceNextButton == null) {
            serviceNextButton = (ClickButton) goodPanel.getWidget("serviceNextButton").getWidget();
            serviceNextButton.addActionListener(new ServicesNaviListener());
        }
        return serviceNextButton;
    }

    private ClickButton getServicePrevButton() {
        if (servicePrevButton == null) {
            servicePrevButton = (ClickButton) goodPanel.getWidget("servicePrevButton").getWidget();
            servicePrevButton.addActionListener(new ServicesNaviListener());
        }
        return servicePrevButton;
    }

    /**
     * The cart paging buttons are cached the same way with CartNaviListener.
     */
    private ClickButton getCartNextButton() {
        if (cartNextButton == null) {
            cartNextButton = (ClickButton) cartPanel.getWidget("cartNextButton").getWidget();
            cartNextButton.addActionListener(new CartNaviListener());
        }
        return cartNextButton;
    }

    private ClickButton getCartPrevButton() {
        if (cartPrevButton == null) {
            cartPrevButton = (ClickButton) cartPanel.getWidget("cartPrevButton").getWidget();
            cartPrevButton.addActionListener(new CartNaviListener());
        }
        return cartPrevButton;
    }
    
    /**
     * Reads the target page that processServices stored in the button's screen property and
     * renders that page.
     */
    private class ServicesNaviListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            goodPanel.getPanel().setVisible(false);
            ClickButton cb = (ClickButton) e.getSource();
            Integer screen = (Integer) cb.getClientProperty("screen");
            processServices(screen);
        }
    }

    /**
     * Does the same for the cart; processCart hides and shows its panel itself.
     */
    private class CartNaviListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            ClickButton cb = (ClickButton) e.getSource();
            Integer screen = (Integer) cb.getClientProperty("screen");
            processCart(screen);
        }
    }
}
