/*
 * Shows a weather screen built from an XML-described widget tree. The constructor looks up the
 * city label, a title panel with day and time labels, and two banner image panels. init hides the
 * main widget, refreshes the shared widgets, loads both banners, fills one item panel per forecast
 * entry and then shows the widget again. Banner clicks go through LocalMenuRedirectListener, which
 * finds a menu item by service id and hands it to the listener given to setListener. init copies
 * that listener at call time, so setListener has to come first. Several MenuScreen callbacks are
 * left empty.
 */
package ru.torteza.skin.smoke.content.universal;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JLabel;

import org.beryl.gui.Widget;
import org.beryl.gui.widgets.Panel;

import ru.torteza.gui.component.ImagePanel;
import ru.torteza.gui.screen.content.BannerRedirectListener;
import ru.torteza.gui.screen.content.RedirectListener;
import ru.torteza.gui.screen.content.menu.MenuListener;
import ru.torteza.gui.screen.content.menu.MenuParams;
import ru.torteza.gui.screen.content.menu.MenuScreen;
import ru.torteza.gui.utils.menu.MenuByServiceIdVisitor;
import ru.torteza.gui.utils.menu.MenuUtils;
import ru.torteza.gui2.screen.ScreenInit;
import ru.torteza.input.model.field.InitException;
import ru.torteza.input.model.screen.description.ScreenDescription;
import ru.torteza.reference.ReferenceManager;
import ru.torteza.reference.service.ServiceType;
import ru.torteza.reference.weather.Weather;
import ru.torteza.skin.smoke.bundle.Messages;
import ru.torteza.skin.smoke.content.panel.add.BsButtonMenuScreen;
import ru.torteza.skin.smoke.content.panel.add.WeatherItemPanel;
import ru.torteza.skin.smoke.utils.AdvHelper;
import ru.torteza.skin.smoke.utils.ButtonHelper;
import ru.torteza.skin.smoke.utils.TimeRotator;

public class SmokeWeatherScreen extends BaseScreen implements MenuScreen {

    private JLabel cityLabel;
    private Panel titleScreenPanel;
    private JLabel currentDayLabel;
    private JLabel currentTimeLabel;
    private Panel bannersPanel;
    private ImagePanel banner1Panel;
    private ImagePanel banner2Panel;
    /**
     * Replaced with a new list on every init, so item panels from an earlier call are not kept.
     */
    private ArrayList<WeatherItemPanel> weatherPanelList = new ArrayList<WeatherItemPanel>();
    /**
     * Created again on each init, around the listener current at that time.
     */
    private LocalMenuRedirectListener redirectListener;
    /**
     * Set by setListener and read only when init builds the redirect listener.
     */
    private MenuListener localScreenListener;

    public SmokeWeatherScreen() throws Exception {
        // The widgets below are found by name inside mainWidgetPanel, so these names must match
        // the screen's XML.
        super("WeatherScreen");


        cityLabel = (JLabel) Widget.findComponentInParent("cityScreenLabel", mainWidgetPanel);
        titleScreenPanel = (Panel) Widget.findWidgetInParent("titleScreenPanel", mainWidgetPanel);

        currentDayLabel = (JLabel) Widget.findComponentInParent("currentDayScreenLabel", titleScreenPanel);
        currentTimeLabel = (JLabel) Widget.findComponentInParent("currentTimeScreenLabel", titleScreenPanel);

        bannersPanel = (Panel) Widget.findWidgetInParent("bannersPanel", mainWidgetPanel);
        Panel banner1Widget = (Panel) Widget.findWidgetInParent("contentBannerLeftPanel", bannersPanel);
        // The Panel widget wraps the ImagePanel component. The wrapper is stored on the component
        // as client property "widget", so the component can be traced back to its widget.
        banner1Panel = (ImagePanel) banner1Widget.getWidget();
        banner1Panel.setOpaque(false);
        banner1Panel.putClientProperty("widget", banner1Widget);
        Panel banner2Widget = (Panel) Widget.findWidgetInParent("contentBannerRightPanel", bannersPanel);
        banner2Panel = (ImagePanel) banner2Widget.getWidget();
        banner2Panel.setOpaque(false);
        banner2Panel.putClientProperty("widget", banner2Widget);

    }

    public void init(ScreenDescription sd, ScreenInit si) throws InitException {

        if (mainWidgetPanel == null) {
            throw new InitException(screenKey + " не найден в xml");
        }

        try {

            // A new list is needed because the loop below only appends.
            weatherPanelList = new ArrayList<WeatherItemPanel>();

            // The screen stays hidden while it is rebuilt and is shown again at the end of a
            // successful init.
            mainWidgetPanel.getWidget().setVisible(false);

            siData = si;

            Messages.setLocale(si.getLocale());

            if(notifier!=null){
                notifier.init();
            }

            // Clears the selection state left on the navigation buttons by an earlier visit.
            ButtonHelper.resetButtonsSeletion(navigationButtonScreen.getPanel().getComponents());

            navigationButtonScreen.setBackButtonEnable(true);

            if(changeWidget!=null){
                changeWidget.getPanel().setVisible(false);
            }

            if(weatherWidget!=null){
                weatherWidget.getPanel().setVisible(false);
                weatherWidget.setCity(siData.getPoint().getCity());
                weatherWidget.updateWeather();

                weatherWidget.getPanel().setVisible(true);
            }

            navigationButtonScreen.localize();

            // The set holds only the listener set at this moment; a later setListener call does
            // not reach this redirect listener.
            Set<MenuListener> listeners = new HashSet<MenuListener>();
            listeners.add(localScreenListener);

            redirectListener = new LocalMenuRedirectListener(listeners);

            // Left and right banner slots are told apart only by their key strings, and both send
            // clicks to the same redirect listener.
            AdvHelper.loadBannerPanel(banner1Panel, si.getService(), redirectListener, true, "WEATHER-LEFT", null);
            AdvHelper.loadBannerPanel(banner2Panel, si.getService(), redirectListener, true, "WEATHER-RIGHT", null);

            ReferenceManager refManager = ReferenceManager.getInstance();

            Weather[] weathers = refManager.getWeakWeather();

            // The generated panel is laid out for as many items as there are forecast entries. Its
            // Panel children are then wrapped in order, and any other child widget is skipped.
            if (generatedPanel != null && weathers != null && weathers.length > 0) {
                generatedPanel.updateLayout(weathers.length, false);

                for (Widget w : generatedPanel.getRealChildWidgets()) {
                    if (w instanceof Panel) {
                        WeatherItemPanel item = new WeatherItemPanel((Panel) w);
                        item.setCurrentLocale(si.getLocale());
                        weatherPanelList.add(item);
                    }
                }
            }

            cityLabel.setText(siData.getPoint().getCity().toUpperCase());

            Calendar calendar = Calendar.getInstance(siData.getLocale());
            calendar.setTime(new Date());

            // The title panel is hidden while the day text changes, then revalidated, repainted
            // and shown.
            titleScreenPanel.getWidget().setVisible(false);
            // The day is formatted and lowercased in the screen locale, with a trailing comma
            // before the time label.
            SimpleDateFormat dateFormat = new SimpleDateFormat("d MMMMM", si.getLocale());
            currentDayLabel.setText(dateFormat.format(new Date()).toLowerCase(si.getLocale()) + ",");

            // Registers the time label with the shared TimeRotator rather than setting its text
            // here.
            TimeRotator.getInstance().setScreenTimeLabel(currentTimeLabel);
            titleScreenPanel.getWidget().revalidate();
            titleScreenPanel.getWidget().repaint();
            titleScreenPanel.getWidget().setVisible(true);

            // Items and forecast entries are paired by index. For example, with 5 entries and 7
            // item panels, panels 0–4 get entries and panels 5 and 6 are hidden. If there are more
            // entries than panels, the extra entries are not shown.
            if (weathers != null && weathers.length > 0) {

                int i = 0;
                for (WeatherItemPanel item : weatherPanelList) {
                    if (weathers.length > i) {
                        Weather weather = weathers[i];
                        item.setItem(weather);
                    } else {
                        item.getPanel().setVisible(false);
                    }

                    i++;
                }
            }

            mainWidgetPanel.getWidget().revalidate();
            mainWidgetPanel.getWidget().setVisible(true);


        } catch (Exception ex) {
            // Any failure comes out as InitException, and mainWidgetPanel may then stay hidden.
            throw new InitException(ex);
        }
    }


    public BsButtonMenuScreen getButtonMenuScreen() {
        return navigationButtonScreen;
    }

    public void setMenu(MenuParams params) {

    }

    public void toRootLayer() {
    }

    public void setListener(MenuListener listener) {
        localScreenListener = listener;
    }

    public void restore() {
    }

    public void toServiceType(ServiceType st) {
    }

    public void afterShow() {
    }

    public void afterHide() {
    }

    /**
     * Serves as both the banner redirect and the plain redirect listener. Either kind of redirect
     * ends in a menu lookup by service id.
     */
    public class LocalMenuRedirectListener implements BannerRedirectListener,
            RedirectListener {

        private Set<MenuListener> listeners;

        public LocalMenuRedirectListener(Set<MenuListener> listeners) {
            this.listeners = listeners;
        }

        /**
         * A MenuByServiceIdVisitor is passed through the menu by MenuUtils.processMenu. If it
         * finds an item, each listener gets it with a null second argument; if not, nothing
         * happens.
         */
        public void onRedirect(int serviceId) {
            MenuByServiceIdVisitor visitor = new MenuByServiceIdVisitor(serviceId);
            MenuUtils.processMenu(visitor);

            if (visitor.getMenuItem() != null) {
                for (MenuListener menuListener : listeners) {
                    menuListener.onUserAction(visitor.getMenuItem(), null);
                }
            }
        }

        public void toLabel(int label, Integer bannerId) {
        }

        public void toLabel(int label) {
        }

        /**
         * The banner id is dropped, so banner and plain redirects act the same way.
         */
        public void onRedirect(int serviceId, Integer bannerId) {
            onRedirect(serviceId);
        }
    }

}
