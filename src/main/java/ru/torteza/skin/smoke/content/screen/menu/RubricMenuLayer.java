/*
 * Rubric screen that shows a sub-menu's services on the buttons of its "HotKeys" panel, one page
 * at a time, with a banner and an exit button. The constructor fixes servicesPanel and hides the
 * navigation buttons. initLayer shows exit only when the layer data has a root.
 * updateServicesByScreenIndex fills the buttons from serviceList by page, and localize reruns it
 * for the current page. Exit clicks go to every registered MenuLayerListener.
 */
package ru.torteza.skin.smoke.content.screen.menu;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import org.beryl.gui.widgets.Button;
import org.beryl.gui.widgets.Panel;

import ru.torteza.app.ProblemNotifier;
import ru.torteza.gui.components.button.ClickButton;
import ru.torteza.gui.screen.content.menu.StateUtil;
import ru.torteza.gui.screen.menu.LayerData;
import ru.torteza.gui.screen.menu.MenuLayerListener;
import ru.torteza.gui.screen.menu.listeners.CommonButtonListener;
import ru.torteza.reference.menu.MenuItem;
import ru.torteza.reference.menu.MenuItemState;
import ru.torteza.reference.service.ServiceType;
import ru.torteza.skin.smoke.utils.AdvHelper;

public class RubricMenuLayer extends BsMenuLayer {

    /**
     * The panel whose components are the service buttons; its component count is also the page
     * size.
     */
    private final JPanel servicesPanel;

    public RubricMenuLayer(String fileName) throws Exception {
        super(fileName);
        Panel servicesWidgetPanel = (Panel) mainWidgetPanel.getWidget("HotKeys");
        servicesWidgetPanel.updateLayout();
        servicesPanel = (JPanel) servicesWidgetPanel.getWidget();
        navigationButtonScreen.setNextButtonVisible(false);
        navigationButtonScreen.setBackButtonVisible(false);
        navigationButtonScreen.setExitButtonVisible(false);
        mainPanel.setVisible(
                true);
    }

    @Override
    public void initLayer(LayerData nData) {
        super.initLayer(nData);
        try {
            AdvHelper.loadBannerPanel(bannerPanel, null, serviceRedirectListener, true, "RUBRIC", "TOP");
            navigationButtonScreen.setCurrentPage(0);
            navigationButtonScreen.setExitButtonVisible(nData.getRoot() != null);
            // A new LocalExitListener is passed on each initLayer call.
            navigationButtonScreen.addExitActionListener(new LocalExitListener(), true);
        } catch (Exception ex) {
            ProblemNotifier.notifyError(ex);
        }
    }

    @Override
    protected void localize() {
        super.localize();
        // Redraws the current page so the captions follow the new locale, since MenuHelper redraws
        // when the stored locale differs.
        updateServicesByScreenIndex(menuScreenNo);
    }

    @Override
    protected int getAllScreenCount() {
        // Rounds up: 13 services and 6 components give 2, plus 1 for the remainder, so 3 pages.
        // The panel must have at least one component, or the division throws.
        int screenCount = serviceList.size() / servicesPanel.getComponentCount();
        if (serviceList.size() % servicesPanel.getComponentCount() > 0) {
            screenCount++;
        }
        return screenCount;
    }

    @Override
    protected void updateServicesByScreenIndex(int currentScreen) {
        // Hidden while the buttons are refilled and shown again at the end.
        servicesPanel.setVisible(
                false);
        CommonButtonListener cbl = new CommonButtonListener(listeners);
        // Without a root nothing is refreshed and the buttons keep their previous content.
        if (data.getRoot() != null) {
            if (servicesPanel.getComponents() != null && servicesPanel.getComponents().length > 0) {
                int i = 0;
                for (Component hotItem
                        : servicesPanel.getComponents()) {
                    // Exact class match: subclasses of ClickButton are skipped and take no
                    // service.
                    if (ClickButton.class.equals(hotItem.getClass())) {
                        // e.g. page 1 with 6 panel components and i at 2 gives service 8; i grows
                        // only for ClickButtons that got a service.
                        int index = i + (currentScreen
                                * servicesPanel.getComponentCount());
                        ClickButton button = (ClickButton) hotItem;
                        Button widgetButton = (Button) button.getClientProperty("widget");
                        if (widgetButton != null) {
                            widgetButton.setSelected(false);
                        }
                        // Reset first, so a button hidden on an earlier page can be shown again.
                        button.setEnabled(true);
                        button.setVisible(true);
                        // Buttons past the end of the list are hidden and disabled, and i does not
                        // grow.
                        if (serviceList.size() <= index) {
                            button.setEnabled(false);
                            button.setVisible(false);
                        } else {
                            Object obj = serviceList.get(index);
                            // An entry of any other type leaves the button visible and enabled
                            // with its previous content.
                            if (obj instanceof ServiceType) {
                                ServiceType st = (ServiceType) obj;
                                MenuHelper.initSmallServiceButton(button, st, data.getLocale());
                                clearListenersButton(button, cbl);
                            } else if (obj instanceof MenuItem) {
                                MenuItem mi = (MenuItem) obj;
                                MenuItemState mis = StateUtil.getState(mi, data.getMenuItemStates());
                                MenuHelper.initSmallServiceButton(button, mi, mis, data.getLocale());
                                clearListenersButton(button, cbl);
                            }
                            i++;
                        }
                    }
                }
            }
        }
        servicesPanel.setVisible(
                true);
    }

    /**
     * Sends the exit click to every listener of the layer in turn.
     */
    private class LocalExitListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            for (MenuLayerListener mll : listeners) {
                mll.onExit();
            }
        }
    }
}
