/*
 * Builds the main menu screen on top of BsMenuLayer: a hot-key strip of ClickButtons and a 3 by 3
 * paged grid of group buttons, both filled from the layer data. initLayer records the service
 * types, runs the base initialisation, loads the top banner and shows the exit button. Page
 * changes and localize go through updateServicesByScreenIndex, which refills the hot keys and then
 * the slice of serviceList for the current page. The info, exit and hot-key root item actions are
 * fanned out to the inherited listeners, and search opens the payment status provider.
 */
package ru.torteza.skin.smoke.content.screen.menu;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JPanel;

import org.beryl.gui.Widget;
import org.beryl.gui.widgets.Button;
import org.beryl.gui.widgets.Panel;

import ru.torteza.app.AppEnvironment;
import ru.torteza.app.ProblemNotifier;
import ru.torteza.gui.components.button.ClickButton;
import ru.torteza.gui.components.button.DataButtonListener;
import ru.torteza.gui.screen.content.menu.StateUtil;
import ru.torteza.gui.screen.menu.LayerData;
import ru.torteza.gui.screen.menu.MenuLayerListener;
import ru.torteza.gui.screen.menu.listeners.CommonButtonListener;
import ru.torteza.gui.utils.menu.ComplexMenuItem;
import ru.torteza.provider.ProviderType;
import ru.torteza.reference.menu.MenuItem;
import ru.torteza.reference.menu.MenuItemState;
import ru.torteza.reference.service.ServiceType;
import ru.torteza.skin.smoke.utils.AdvHelper;
import ru.torteza.skin.smoke.utils.ButtonHelper;
import ru.torteza.skin.smoke.utils.DataHelper;

public class MainMenuLayer extends BsMenuLayer {

    protected JPanel groupKeyPanel;
    /**
     * Swing component behind the "HotKeys" widget; updatehotKeysPanel refills its direct
     * ClickButton children.
     */
    protected JPanel hotKeysPanel;
    protected Panel groupPanel;
    private final boolean addHotToMax;
    private final LocalMenuListener menuListener;
    /**
     * Only checked for null in getAllScreenCount, which returns 0 until initLayer sets it.
     */
    private ServiceType[] allServiceTypes;

    public MainMenuLayer(String fileName, boolean addHotToMax) throws Exception {
        super(fileName);
        this.addHotToMax = addHotToMax;
        menuListener = new LocalMenuListener();
        hotKeysPanel = (JPanel) mainWidgetPanel.getWidget("HotKeys").getWidget();
        ((Panel) mainWidgetPanel.getWidget("HotKeys")).updateLayout();
        groupPanel = (Panel) mainWidgetPanel.getWidget("Groups");
        groupKeyPanel = (JPanel) groupPanel.getWidget();
        ((Panel) mainWidgetPanel.getWidget("Groups")).updateLayout();
        navigationButtonScreen.addInfoActionListener(new LocalOfferListener());
        navigationButtonScreen.addSearchActionListener(new LocalSearchListener());
        // Exit events are routed to LocalExitListener, which sends onExit to every listener.
        navigationButtonScreen.addExitActionListener(new LocalExitListener(), true);
        mainPanel.setVisible(true);
        rowCount = 3;
        columnCount = 3;
    }

    @Override
    public void initLayer(LayerData nData) {
        // Read before super.initLayer, so page counting during the base initialisation already
        // sees the types.
        allServiceTypes = nData.getRoot().getTypes();
        super.initLayer(nData);
        try {
            AdvHelper.loadBannerPanel(bannerPanel, null, serviceRedirectListener, true, "MAIN", "TOP");
            // Inside the try, after the banner load, so a banner failure also leaves the exit
            // button visibility unset.
            navigationButtonScreen.setExitButtonVisible(true);
        } catch (Exception ex) {
            ProblemNotifier.notifyError(ex);
        }
    }

    /**
     * Refills the hot keys, then gives each Button child of groupPanel the next unused serviceList
     * entry from this page's offset onward. Any exception stops the pass and is reported through
     * ProblemNotifier.
     */
    @Override
    protected void updateServicesByScreenIndex(int currentScreen) {
        try {
            updatehotKeysPanel();
            navigationButtonScreen.setCurrentPage(currentScreen);
            CommonButtonListener cbl = new CommonButtonListener(listeners);
            // Page size times page number: with 9 components, page 1 starts at entry 9.
            int currentGroupCount = currentScreen * groupKeyPanel.getComponentCount();
            int infoIndex = 0;
            for (int index = 0; index < groupPanel.getChildCount(); index++) {
                if (groupPanel.getChild(index) instanceof Button) {
                    Button hotItem = (Button) groupPanel.getChild(index);
                    ClickButton button = (ClickButton) hotItem.getWidget();
                    Button widgetButton = (Button) button.getClientProperty("widget");
                    if (widgetButton != null) {
                        widgetButton.setSelected(false);
                    }
                    // Listeners from the previous fill are removed before the button is set up
                    // again.
                    ActionListener[] oldListeners = button.getActionListeners();
                    for (ActionListener al : oldListeners) {
                        button.removeActionListener(al);
                    }

                    // Cells named in the cell templates map, and cells past the end of the list,
                    // are hidden and do not consume an entry.
                    if (infoIndex + currentGroupCount < serviceList.size() && !groupPanel.getCellTemplatesMap().keySet().contains(hotItem.getName())) {
                        Object obj = serviceList.get(infoIndex + currentGroupCount);
                        // Service types and menu items both get the same CommonButtonListener; a
                        // menu item's state is looked up from the layer's menu item states.
                        if (obj instanceof ServiceType) {
                            ServiceType st = (ServiceType) obj;
                            MenuHelper.initButton(button, st, currentLocal);
                            ButtonHelper.clearListenersButton(button, cbl);
                        } else if (obj instanceof MenuItem) {
                            MenuItem mi = (MenuItem) obj;
                            MenuItemState mis = StateUtil.getState(mi, data.getMenuItemStates());
                            MenuHelper.initSmallServiceButton(button, mi, mis, currentLocal);
                            ButtonHelper.clearListenersButton(button, cbl);
                        }
                        // A value of -1 or less means no no-image text position is set, so the
                        // widget properties below apply instead.
                        if (button.getIcon() == null && hotItem.getTextHPositionNoImage() > -1) {
                            button.setHorizontalAlignment(hotItem.getTextHPositionNoImage());
                            button.setHorizontalTextPosition(hotItem.getTextHPositionNoImage());
                        } else {
                            if (hotItem.getProperty("contentPadding") != null) {
                                hotItem.setInsideContentPadding((String) hotItem.getProperty("contentPadding"));
                            }
                            if (hotItem.getProperty("contentHAlignment") != null) {
                                ((ClickButton) hotItem.getWidget()).setHorizontalAlignment(Widget.parsePosition(hotItem.getProperty("contentHAlignment")));
                                button.setHorizontalAlignment(Widget.parsePosition(hotItem.getProperty("contentHAlignment")));
                            }
                            if (hotItem.getProperty("textHPosition") != null) {
                                button.setHorizontalTextPosition(Widget.parsePosition(hotItem.getProperty("textHPosition")));
                                ((ClickButton) hotItem.getWidget()).setHorizontalTextPosition(Widget.parsePosition(hotItem.getProperty("textHPosition")));
                            }
                        }
                        String cpot = hotItem.getContentPaddingOnlyText();
                        // Needs no icon and exactly four comma-separated values, for example
                        // "0,6,0,6"; revalidate lays the widget out with the new padding.
                        if (button.getIcon() == null && cpot != null && cpot.split(",").length == 4) {
                            hotItem.setInsideContentPadding(cpot);
                            hotItem.revalidate();
                        }
                        button.setVisible(true);
                        // Moves to the next entry only after a button has been filled.
                        infoIndex++;
                    } else {
                        button.setVisible(false);
                    }
                }
            }
        } catch (Exception ex) {
            ProblemNotifier.notifyError(ex);
        }
    }

    /**
     * Hot keys take complex items first, then root menu items; any button left over is disabled
     * and hidden. Example: 4 buttons with 1 complex item and 2 root items fill buttons 0 to 2 and
     * hide button 3.
     */
    protected void updatehotKeysPanel() {
        hotKeysPanel.setVisible(false);
        if (data.getRoot() != null && hotKeysPanel.getComponents() != null) {
            CommonButtonListener hkcbl = new CommonButtonListener(listeners);
            List<ComplexMenuItem> itemsList = DataHelper.loadMainMenuData(addHotToMax, hotKeysPanel.getComponents().length);
            List<MenuItem> rootItemsList = DataHelper.loadRootMainMenuData(data);
            int index = 0;
            for (Component hotItem : hotKeysPanel.getComponents()) {
                // Only components whose class is exactly ClickButton are touched.
                if (ClickButton.class.equals(hotItem.getClass())) {
                    ClickButton button = (ClickButton) hotItem;
                    Button widgetButton = (Button) button.getClientProperty("widget");
                    if (widgetButton != null) {
                        widgetButton.setSelected(false);
                    }
                    // Every button starts enabled and visible, and one of the branches below may
                    // hide it.
                    button.setEnabled(true);
                    button.setVisible(true);

                    if (itemsList != null && index < itemsList.size()) {
                        ComplexMenuItem cmi = itemsList.get(index);
                        MenuHelper.initSmallServiceButton(button, cmi.getMenuItem(), cmi.getState(), currentLocal);
                        clearListenersButton(button, hkcbl);
                        // A disabled complex item still advances index, so its slot stays used and
                        // the next item goes to the next button.
                        if (DataHelper.isComplexMenuItemDisable(cmi)) {
                            button.setEnabled(false);
                            button.setVisible(false);
                        }
                        index++;
                    } else if (itemsList != null && rootItemsList != null && !rootItemsList.isEmpty()) {
                        int i = index - itemsList.size();
                        if (i < rootItemsList.size()) {
                            MenuItem mi = rootItemsList.get(i);
                            MenuItemState mis = StateUtil.getState(mi, data.getMenuItemStates());
                            MenuHelper.initSmallServiceButton(button, mi, mis, currentLocal);
                            // Root items report through menuListener; complex items use the common
                            // listener.
                            clearListenersButton(button, menuListener);
                            if (DataHelper.isMenuItemDisable(mis)) {
                                button.setEnabled(false);
                                button.setVisible(false);
                            }
                            index++;
                        } else {
                            button.setEnabled(false);
                            button.setVisible(false);
                        }
                    } else {
                        button.setEnabled(false);
                        button.setVisible(false);
                    }
                }
            }
        }
        hotKeysPanel.setVisible(true);
    }

    @Override
    protected int getAllScreenCount() {
        // Rounded up: 18 entries on 9-button pages give exactly 2 screens, and 19 give 3.
        if (allServiceTypes == null) {
            return 0;
        }
        // Integer division of the shown entries, service types and menu items, rounded up below.
        int screenCount = serviceList.size() / groupKeyPanel.getComponentCount();
        if (serviceList.size() % groupKeyPanel.getComponentCount() > 0) {
            screenCount++;
        }
        return screenCount;
    }

    @Override
    protected void localize() {
        // Rebuilds the current page after the base localisation, so labels are set again with
        // currentLocal.
        super.localize();
        updateServicesByScreenIndex(menuScreenNo);
    }

    private class LocalOfferListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            // Every registered listener gets onOffer, in list order.
            for (MenuLayerListener mll : listeners) {
                mll.onOffer();
            }
        }
    }

    private class LocalSearchListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            // Opens the payment status provider directly, without telling any listener.
            AppEnvironment.getInstance().open(ProviderType.PaymentStatusProvider);
        }
    }

    private class LocalExitListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            // Each listener gets onExit.
            for (MenuLayerListener mll : listeners) {
                mll.onExit();
            }
        }
    }

    private class LocalMenuListener implements DataButtonListener<MenuItem> {

        @Override
        public void update(MenuItem data) {
            // The chosen root item goes to every listener, with null as the second argument.
            for (MenuLayerListener mll : listeners) {
                mll.onMenuItem(data, null);
            }
        }
    }
}
