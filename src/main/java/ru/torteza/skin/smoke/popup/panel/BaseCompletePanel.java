/*
 * Builds a popup panel from the screen description named by the constructor argument, finds its
 * optional parts once, then fills them in init from a CompleteInit. The constructor leaves a field
 * null when the layout lacks that part, and init checks the weather, navigation, header and
 * unit-label fields for null before touching them. init must follow construction and can be called
 * again with new data, because it rewrites the texts, banner, weather and header each time.
 * setListener only stores the listener for subclasses; nothing in this class reads it.
 */
package ru.torteza.skin.smoke.popup.panel;

import java.text.MessageFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.beryl.gui.Controller;
import org.beryl.gui.Widget;
import org.beryl.gui.WidgetFactory;
import org.beryl.gui.model.MapDataModel;
import org.beryl.gui.widgets.Label;
import org.beryl.gui.widgets.Panel;

import ru.torteza.app.ProblemNotifier;
import ru.torteza.gui.bundle.RefsHelper;
import ru.torteza.gui.component.ImagePanel;
import ru.torteza.gui.screen.popup.dialog.custom.CompleteInit;
import ru.torteza.gui.screen.popup.dialog.custom.CompletePanel;
import ru.torteza.gui.screen.popup.dialog.custom.PanelListener;
import ru.torteza.reference.ReferenceManager;
import ru.torteza.reference.point.Point;
import ru.torteza.skin.smoke.SmokeConstants;
import ru.torteza.skin.smoke.bundle.Messages;
import ru.torteza.skin.smoke.content.panel.add.BsButtonMenuScreen;
import ru.torteza.skin.smoke.content.panel.add.BsHeaderScreen;
import ru.torteza.skin.smoke.content.widgets.WeatherWidget;
import ru.torteza.skin.smoke.utils.AdvHelper;
import ru.torteza.skin.smoke.utils.ButtonHelper;
import ru.torteza.skin.smoke.utils.LocalizeHelper;

public abstract class BaseCompletePanel extends Controller implements CompletePanel {

    protected JPanel mainPanel;
    protected Panel mainWidgetPanel;
    
    protected Panel contentPanel;
    protected CompleteInit screenInit;
    protected PanelListener listener;
    
    protected WeatherWidget weatherWidget;    

    protected BsHeaderScreen headerScreen;
    protected BsButtonMenuScreen navigationButtonScreen;
    

    protected ImagePanel bannerPanel ;
    protected Label cardUnitsLabel;
    protected Label cashUnitsLabel;
    protected Label coinUnitsLabel;

    /**
     * The same key is passed as both widget name and description name. topWidgetPanel is used
     * below without a null check, so the layout is expected to contain a topPanel.
     */
    public BaseCompletePanel(String screenKey) throws Exception {
        mainWidgetPanel = (Panel) WidgetFactory.getInstance().constructWidget(screenKey, screenKey, new MapDataModel(), null);
        mainPanel = (JPanel) mainWidgetPanel.getWidget();
        Panel topWidgetPanel = (Panel) Widget.findWidgetInParent("topPanel", mainWidgetPanel);
        // The weather widget is created only when topPanel has a weatherPanel child; otherwise
        // weatherWidget stays null and init skips the weather step.
        if (topWidgetPanel.getChildWidgetByName("weatherPanel") != null) {
            weatherWidget = new WeatherWidget(topWidgetPanel);
        }
        contentPanel = (Panel) Panel.findOptionWidgetInParent("contentPanel", mainWidgetPanel);

        bannerPanel = ButtonHelper.getBannerPanelParent(topWidgetPanel);

        // The navigation screen is created only when a Navigation widget exists, so subclasses
        // must allow navigationButtonScreen to be null.
        Panel navi = (Panel) Panel.findOptionWidgetInParent("Navigation", mainWidgetPanel);
        if (navi != null) {
            navigationButtonScreen = new BsButtonMenuScreen((Panel) Widget.findWidgetInParent("Navigation", mainWidgetPanel));
        }
        // The header is optional too; its two extra constructor arguments are null here.
        if (mainWidgetPanel.getWidget("Header") != null) {
            headerScreen = new BsHeaderScreen((Panel) mainWidgetPanel.getWidget("Header"),null,null);
        }

        // All three unit labels are optional lookups; a layout without one leaves that field null
        // and init skips it.
        cardUnitsLabel = (Label) Widget.findOptionWidgetInParent("cardUnitsLabel", mainWidgetPanel);
        cashUnitsLabel = (Label) Widget.findOptionWidgetInParent("cashUnitsLabel", mainWidgetPanel);
        coinUnitsLabel = (Label) Widget.findOptionWidgetInParent("coinUnitsLabel", mainWidgetPanel);
    }

    /**
     * Sets the locale before localizing, so every later Messages lookup in this call uses the init
     * locale. Any failure is reported and the rest of the setup is skipped.
     */
    public void init(CompleteInit init) {
        try {
            screenInit = init;
            Messages.setLocale(init.getLocale());

            LocalizeHelper.localize(mainWidgetPanel);            

            //cash units
            if (cashUnitsLabel != null) {
                // The allowed notes are turned into one string and put into argument {0} of the
                // localized pattern by MessageFormat.
                String noteStr = ButtonHelper.initCashUnitStringFromBuilder(init.getAllowedNotes());
                ((JLabel) cashUnitsLabel.getWidget()).setText(MessageFormat.format(Messages.getString("Screen.std.cash.units"), noteStr));
            }
            //card units
            if (cardUnitsLabel != null) {                
                ((JLabel) cardUnitsLabel.getWidget()).setText(Messages.getString("Screen.std.payment.variant.help"));
            }
            //coin units
            if (coinUnitsLabel != null) {
                String coinStr = ButtonHelper.initCashUnitStringFromBuilder(init.getAllowedCoins());
                ((JLabel) coinUnitsLabel.getWidget()).setText(MessageFormat.format(Messages.getString("Screen.std.coin.units"), coinStr));
            }
            //banner image
            AdvHelper.loadBannerPanel(bannerPanel, init.getService(), null, true, "TOP", "TOP");

            //погода
            Point point = ReferenceManager.getInstance().getPoint();
            // Weather needs both the widget and a known reference point. The panel is hidden while
            // the city and weather data are replaced, then shown again.
            if (weatherWidget != null && point != null) {
                weatherWidget.getPanel().setVisible(false);
                weatherWidget.setCity(point.getCity());
                weatherWidget.updateWeather();
                weatherWidget.getPanel().setVisible(true);
            }
            
            //navigation
            if (navigationButtonScreen != null) {
                navigationButtonScreen.localize();
                // Each init leaves the Next button disabled.
                navigationButtonScreen.setNextButtonEnable(false);
            }

            //header
            if (headerScreen != null) {
                // Header button selection is cleared before the locale is applied; the init locale
                // is passed for both locale arguments.
                ButtonHelper.resetButtonsSeletion(headerScreen.getPanel().getComponents());
                headerScreen.setCurrentLocal(init.getLocale(), init.getLocale());

                String title = init.getService().getInvitation();
                // If the service has no invitation, the reference name is used instead. For
                // example, an invitation of "" falls back to the name RefsHelper returns for the
                // service and locale.
                if (title == null || title.isEmpty()) {
                    title = RefsHelper.get(init.getService(), init.getLocale()).getName();
                }
                // The image path is the skin's service image prefix joined directly to the
                // service's image name.
                headerScreen.setData(
                        title,
                        SmokeConstants.imageServicePath + init.getService().getImage()
                        );                
            }
        } catch (Exception ex) {
            // screenInit and the locale are assigned first, so they keep the new values even when
            // a later step fails.
            ProblemNotifier.notifyError(ex);
        }
    }

    /**
     * Returns the Swing panel taken from the widget tree in the constructor; it is the same
     * instance on every call.
     */
    public JPanel getPanel() {
        return mainPanel;
    }

    /**
     * Stored for subclasses only; this class never calls the listener.
     */
    public void setListener(PanelListener listener) {
        this.listener = listener;
    }

}
