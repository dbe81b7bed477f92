/*
 * Fills a main-menu screen that carries a top banner, dealer details and a support line, then lays
 * out one page of services on the buttons of the group panel. initLayer runs the parent setup
 * first and then reads the dealer from the layer data. updateServicesByScreenIndex turns the page
 * number into an offset into serviceList and passes each filled button to MenuHelper for its icon
 * and caption. Labels are looked up by name in mainWidgetPanel, so a layout that lacks one just
 * skips that part.
 */
package ru.torteza.skin.smoke.content.screen.menu;

import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.beryl.gui.Widget;
import org.beryl.gui.widgets.Button;
import org.beryl.gui.widgets.IconLabelButton;

import ru.torteza.app.ProblemNotifier;
import ru.torteza.gui.screen.content.menu.StateUtil;
import ru.torteza.gui.screen.menu.LayerData;
import ru.torteza.gui.screen.menu.listeners.CommonButtonListener;
import ru.torteza.reference.menu.MenuItem;
import ru.torteza.reference.menu.MenuItemState;
import ru.torteza.reference.service.ServiceType;
import ru.torteza.skin.smoke.bundle.Messages;
import ru.torteza.skin.smoke.content.universal.detail.DetailRender;
import ru.torteza.skin.smoke.utils.AdvHelper;
import ru.torteza.skin.smoke.utils.ButtonHelper;

public class MenuFullBannerLayer extends MainMenuLayer {

    // Параметры времени работы
    private JLabel infoTimeSupportLabel;
    
    //Наименование дилера
    private JLabel infoDealerNameLabel;
    

    public MenuFullBannerLayer(String fileName, boolean addHotToMax) throws Exception {
        super(fileName, addHotToMax);
    }

    @Override
    public void initLayer(LayerData nData) {
        // The parent setup runs before the lookups below, which read data and the inherited
        // panels.
        super.initLayer(nData);

        // Loads the banner into bannerPanel with the "MAIN" and "TOP" keys and wires its clicks to
        // serviceRedirectListener.
        AdvHelper.loadBannerPanel(bannerPanel, null, serviceRedirectListener, true, "MAIN", "TOP");

        // The label is optional: if the layout has no widget of this name, the field stays null
        // and no dealer time is written.
        Widget w = Widget.findOptionWidgetInParent("infoTimeSupportLabel", mainWidgetPanel);
        if (w != null) {
            infoTimeSupportLabel = (JLabel) w.getWidget();
        }
        if (infoTimeSupportLabel != null && data.getDealer() != null) {
            DetailRender.setDealerWithTime(infoTimeSupportLabel, data.getDealer());
        }
        // Same optional lookup for the dealer name label; its text is set only when the layout has
        // it and a dealer is present.
        w = Widget.findOptionWidgetInParent("infoDealerNameLabel", mainWidgetPanel);
        if (w != null) {
            infoDealerNameLabel = (JLabel) w.getWidget();
        }
        if (infoDealerNameLabel != null && data.getDealer() != null) {
            infoDealerNameLabel.setText(data.getDealer().getName());
        }


       // The support line is an HTML centered paragraph, written only when a dealer is known.
       if (data.getDealer()!=null){
         navigationButtonScreen.getInfoLabel().setText("<html><p align=\'center\'>"+Messages.getString("support")+" "+data.getDealer().getSupport());
        }
        
       // Made visible even without a dealer, in which case the label keeps whatever text it
       // already had.
       navigationButtonScreen.setInfoLabelVisible(true);

    }


    /**
     * Shows page currentScreen of serviceList on the Button children of groupPanel, hiding the
     * buttons that get no service.
     */
    @Override
    protected void updateServicesByScreenIndex(int currentScreen) {
        try {
            updatehotKeysPanel();
            navigationButtonScreen.setCurrentPage(currentScreen);
            CommonButtonListener cbl = new CommonButtonListener(listeners);
            // Index of the first service on this page, e.g. with 6 components in groupKeyPanel and
            // currentScreen 2 the page starts at service 12.
            int currentGroupCount = currentScreen * groupKeyPanel.getComponentCount();
            // Counts only the buttons that received a service, so hidden or template buttons do
            // not use up a service.
            int infoIndex = 0;
            for (int index = 0; index < groupPanel.getChildCount(); index++) {
                if (groupPanel.getChild(index) instanceof Button) {
                    Button hotItem = (Button) groupPanel.getChild(index);
                    IconLabelButton button = (IconLabelButton) hotItem.getWidget();
                    // The wrapping widget is kept in the "widget" client property; its selection
                    // is cleared so no button stays highlighted from the previous page.
                    Button widgetButton = (Button) button.getClientProperty("widget");
                    if (widgetButton != null) {
                        widgetButton.setSelected(false);
                    }

                    // All listeners are removed first, so handlers set for the previous page do
                    // not stay on the button.
                    ActionListener[] oldListeners = button.getActionListeners();
                    for (ActionListener al : oldListeners) {
                        button.removeActionListener(al);
                    }

                    // A button is filled only while services remain and its name is not a cell
                    // template key of groupPanel; template buttons are therefore always hidden.
                    if (infoIndex + currentGroupCount < serviceList.size() && !groupPanel.getCellTemplatesMap().keySet().contains(hotItem.getName())) {
                        Object obj = serviceList.get(infoIndex + currentGroupCount);
                        // An entry that is neither a ServiceType nor a MenuItem still makes the
                        // button visible and uses up a service, but gets no new content or
                        // listener.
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
                        button.setVisible(true);
                        infoIndex++;
                    } else {
                        button.setVisible(false);
                    }
                }
            }
        } catch (Exception ex) {
            // An exception ends the loop, so later buttons keep their previous state; the
            // navigation update below still runs.
            ProblemNotifier.notifyError(ex);
        }
             navigationButtonScreen.setInfoLabelVisible(true);
        // Back and next are shown when the page navigation panel holds more than one component;
        // they are never hidden here.
        JPanel componentsPanel = (JPanel) navigationButtonScreen.getPageNavPanel().getWidget();
        if (componentsPanel != null) {
            double size = componentsPanel.getComponents().length;
            if (size > 1) {
                navigationButtonScreen.setBackButtonVisible(true);
                navigationButtonScreen.setNextButtonVisible(true);
            }
       }
    }
}
