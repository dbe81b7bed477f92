/*
 * Builds a screen from the widget description named by its key, finds its parts (content, header,
 * navigation, currency and weather widgets, unit and information labels) and fills them from the
 * screen description and init data in init. The constructor must run before init, because init
 * works only on the widgets the constructor found and skips any that are null. Button presses go
 * through an action notifier to the screen listener. Header language and offer clicks go out to
 * the registered menu layer listeners. Subclasses extend the screen through processNext and the
 * content and next-button helpers.
 */
package ru.torteza.skin.smoke.content.universal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.beryl.gui.Controller;
import org.beryl.gui.Widget;
import org.beryl.gui.WidgetFactory;
import org.beryl.gui.model.MapDataModel;
import org.beryl.gui.widgets.Button;
import org.beryl.gui.widgets.Label;
import org.beryl.gui.widgets.Panel;

import ru.torteza.app.ProblemNotifier;
import ru.torteza.gui.bundle.RefsHelper;
import ru.torteza.gui.component.ImagePanel;
import ru.torteza.gui.components.button.ClickButton;
import ru.torteza.gui.screen.content.MenuRedirectListener;
import ru.torteza.gui.screen.menu.MenuLayerListener;
import ru.torteza.gui.utils.ScreenLocalisationUtil;
import ru.torteza.gui2.keyboard.KeyboardListener;
import ru.torteza.gui2.screen.CommonScreen;
import ru.torteza.gui2.screen.ScreenInit;
import ru.torteza.gui2.screen.ScreenListener;
import ru.torteza.gui2.screen.input.InputComponent;
import ru.torteza.gui2.screen.input.InputComponentListener;
import ru.torteza.gui2.screen.listener.ng.ActionNotifier;
import ru.torteza.gui2.screen.listener.ng.ButtonActionListener;
import ru.torteza.gui2.screen.listener.ng.CommonActionNotifier;
import ru.torteza.gui2.screen.textfield.InputFieldModel;
import ru.torteza.input.model.field.InitException;
import ru.torteza.input.model.field.text.Keyboard;
import ru.torteza.input.model.screen.Event;
import ru.torteza.input.model.screen.description.ScreenDescription;
import ru.torteza.skin.smoke.SmokeConstants;
import ru.torteza.skin.smoke.bundle.Messages;
import ru.torteza.skin.smoke.content.panel.add.BsButtonMenuScreen;
import ru.torteza.skin.smoke.content.panel.add.BsHeaderScreen;
import ru.torteza.skin.smoke.content.panel.add.LangListener;
import ru.torteza.skin.smoke.content.universal.detail.DetailRender;
import ru.torteza.skin.smoke.content.widgets.ChangeWidget;
import ru.torteza.skin.smoke.content.widgets.WeatherWidget;
import ru.torteza.skin.smoke.utils.ButtonHelper;
import ru.torteza.skin.smoke.utils.DataHelper;
import ru.torteza.skin.smoke.utils.LocalizeHelper;

public class BaseScreen extends Controller implements CommonScreen {

    /**
     * Name of the widget description. The keyed constructors overwrite it. The no-argument
     * constructor keeps this default but builds no widgets, so mainPanel stays null there.
     */
    protected String screenKey = "BaseScreen";
    protected JPanel mainPanel;
    protected Panel mainWidgetPanel;
    protected BsHeaderScreen headerScreen;
    protected Panel contentPanel;
    protected Panel generatedPanel;
    protected ImagePanel bannerPanel = new ImagePanel();
    protected BsButtonMenuScreen navigationButtonScreen;
    protected ClickButton nextButton;
    protected ChangeWidget changeWidget;
    protected WeatherWidget weatherWidget;
    protected ScreenInit siData;
    /**
     * Menu layer listeners notified on language changes and offer clicks; each constructor hands
     * the same set to serviceRedirectListener.
     */
    protected Set<MenuLayerListener> listeners;
    protected MenuRedirectListener serviceRedirectListener;
    protected Label cashUnitsLabel;
    protected Label coinUnitsLabel;
    protected Label titleScreenLabel;
    protected ActionNotifier notifier;
    /**
     * Holds the labels informationLabel0 to informationLabel4 that were found, in index order,
     * with absent ones skipped, so a list position need not match the name suffix.
     */
    protected List<Label> informationLabels;

    public BaseScreen() {
        // The notifier stays null here, so setListener does nothing for screens built this way.
        listeners = new HashSet<MenuLayerListener>();
        serviceRedirectListener = new MenuRedirectListener(listeners);
    }

    public BaseScreen(String nScreenKey) throws Exception {
        this(nScreenKey, true);
    }

    public BaseScreen(String nScreenKey, boolean contentRequier) throws Exception {
        this(nScreenKey, contentRequier, true);
    }

    public BaseScreen(String nScreenKey, boolean contentRequier, boolean navigationRequier) throws Exception {
        screenKey = nScreenKey;
        notifier = new CommonActionNotifier();
        ((CommonActionNotifier) notifier).setComponents(new ArrayList<>());
        listeners = new HashSet<MenuLayerListener>();
        serviceRedirectListener = new MenuRedirectListener(listeners);
        // Панели
        mainWidgetPanel = (Panel) WidgetFactory.getInstance().constructWidget(screenKey, screenKey, new MapDataModel(), null);
        mainPanel = (JPanel) mainWidgetPanel.getWidget();
        // When content is not required, the optional lookup leaves contentPanel null if it is
        // absent; otherwise the required lookup is used.
        if (!contentRequier) {
            contentPanel = Panel.findOptionWidgetInParent("contentPanel", mainWidgetPanel);
        } else {
            contentPanel = (Panel) Widget.findWidgetInParent("contentPanel", mainWidgetPanel);
        }
        generatedPanel = Panel.findOptionWidgetInParent("generatedPanel", mainWidgetPanel);
        // topPanel is cast and used without a null check, so every description used here must
        // define it. The change and weather widgets are created only when their child panels
        // exist.
        Panel topWidgetPanel = (Panel) Widget.findWidgetInParent("topPanel", mainWidgetPanel);
        if (topWidgetPanel.getChildWidgetByName("changePanel") != null) {
            changeWidget = new ChangeWidget(topWidgetPanel);
        }
        if (topWidgetPanel.getChildWidgetByName("weatherPanel") != null) {
            weatherWidget = new WeatherWidget(topWidgetPanel);
        }
        // Replaces the placeholder ImagePanel created at field initialisation.
        bannerPanel = ButtonHelper.getBannerPanelParent(topWidgetPanel);
        // Страничка навигации
        if (navigationRequier) {
            // When navigation is required, the Navigation panel is looked up as required;
            // otherwise it is optional and navigationButtonScreen may stay null.
            navigationButtonScreen = new BsButtonMenuScreen((Panel) Widget.findWidgetInParent("Navigation", mainWidgetPanel));
        } else {
            Panel navPanel = Panel.findOptionWidgetInParent("Navigation", mainWidgetPanel);
            if (navPanel != null) {
                navigationButtonScreen = new BsButtonMenuScreen(navPanel);
            }
        }
        if (mainWidgetPanel.getWidget("Header") != null) {
            headerScreen = new BsHeaderScreen((Panel) mainWidgetPanel.getWidget("Header"),
                    new LocalLangListener(), new LocalOfferListener());
            // A header next button takes priority over the navigation one: it becomes nextButton
            // and the navigation next button is hidden, so only one shows.
            if (nextButton == null && headerScreen.getNextButton() != null) {
                nextButton = headerScreen.getNextButton();
                if (navigationButtonScreen != null) {
                    navigationButtonScreen.setNextButtonVisible(false);
                }
            }
        }
        cashUnitsLabel = (Label) Widget.findOptionWidgetInParent("cashUnitsLabel", mainWidgetPanel);
        coinUnitsLabel = (Label) Widget.findOptionWidgetInParent("coinUnitsLabel", mainWidgetPanel);
        titleScreenLabel = (Label) Widget.findOptionWidgetInParent("titleScreenLabel", mainWidgetPanel);
        informationLabels = new ArrayList<Label>();
        // Probes exactly five indexed names, 0 to 4.
        for (int i = 0; i < 5; i++) {
            Label l = (Label) Widget.findOptionWidgetInParent("informationLabel" + i, mainWidgetPanel);
            if (l != null) {
                informationLabels.add(l);
            }
        }
    }

    /**
     * Routes Exit, Next and Prev presses to the notifier under those command names and makes all
     * three buttons visible; without a navigation panel it does nothing.
     */
    public void initNavButtonsByBaseNotifier() {
        if (navigationButtonScreen != null) {
            navigationButtonScreen.setNextButtonVisible(false);
            navigationButtonScreen.addExitActionListener(new ButtonActionListener("Exit", notifier), true);
            navigationButtonScreen.setExitButtonVisible(true);
            navigationButtonScreen.addNextActionListener(new ButtonActionListener("Next", notifier), true);
            navigationButtonScreen.setNextButtonVisible(true);
            navigationButtonScreen.addBackActionListener(new ButtonActionListener("Prev", notifier), true);
            navigationButtonScreen.setBackButtonVisible(true);
        }
    }

    /**
     * The bundle locale is set before the widget tree and labels are localized, and notifier.init
     * runs before the buttons are set up. Any exception is passed to ProblemNotifier and not
     * rethrown, so a failure partway can leave later parts of the screen unfilled.
     */
    public void init(ScreenDescription sd, ScreenInit si) throws InitException {
        try {
            this.siData = si;
            Messages.setLocale(si.getLocale());
            LocalizeHelper.localize(mainWidgetPanel);
            DetailRender.setTextOnInformationLabel(informationLabels, this.siData.getDealer());
            // Обновляем заголовок
            if (titleScreenLabel != null) {
                ((JLabel) titleScreenLabel.getWidget()).setText(ScreenLocalisationUtil.chooseText(sd.getTitle(), sd.getTitleId()));
            }
            // Кнопки
            if (notifier != null) {
                notifier.init();
            }
            ButtonHelper.initNext(nextButton, sd.getButtons());
            // Страничка навигации
            if (navigationButtonScreen != null) {
                navigationButtonScreen.initBackButton(sd, "Prev");
                navigationButtonScreen.initExitButton(sd, "Exit");
                ButtonHelper.resetButtonsSeletion(navigationButtonScreen.getPanel().getComponents());
            }
            localize(si.getLocale());
            // Заголовок
            if (headerScreen != null) {
                ButtonHelper.resetButtonsSeletion(headerScreen.getPanel().getComponents());
                headerScreen.setCurrentLocal(si.getLocale(), si.getLocale());
                // The header title falls back from the service invitation to the localized
                // reference name when the invitation is null or empty.
                String title = si.getService().getInvitation();
                if (title == null || title.isEmpty()) {
                    title = RefsHelper.get(si.getService(), si.getLocale()).getName();
                }
                headerScreen.setData(
                        title,
                        SmokeConstants.imageServicePath + si.getService().getImage());
            }
            // Смена валют
            if (changeWidget != null) {
                changeWidget.getPanel().setVisible(false);
            }
            // Погода
            if (weatherWidget != null) {

                // The weather panel is hidden while its city is set and its data refreshed, then
                // shown again. The city is left as it was when the point or its city is missing.
                weatherWidget.getPanel().setVisible(false);
                if (siData.getPoint() != null) {
                    if (si.getPoint().getCity() != null) {
                        weatherWidget.setCity(siData.getPoint().getCity());
                    }
                }
                weatherWidget.updateWeather();
                weatherWidget.getPanel().setVisible(true);
            }

            // Dealer details go to the navigation info label only when the navigation screen, that
            // label and a dealer all exist.
            if (navigationButtonScreen != null) {
                if (navigationButtonScreen.getInfoLabel() != null) {
                    if (siData.getDealer() != null) {
                        DetailRender.setDealer(navigationButtonScreen.getInfoLabel(), this.siData.getDealer());
                    }
                }
            }

            // Отменяем селект
            initContentButton(nextButton);

            //Наполняем лейблы
            if (cashUnitsLabel != null) {
                // The allowed notes are turned into one string that fills the {0} slot of the
                // localized pattern; coins below are handled the same way.
                String noteStr = ButtonHelper.initCashUnitStringFromBuilder(si.getAllowedNotes());
                ((JLabel) cashUnitsLabel.getWidget()).setText(MessageFormat.format(Messages.getString("Screen.std.cash.units"), noteStr));
            }
            if (coinUnitsLabel != null) {
                String coinStr = ButtonHelper.initCashUnitStringFromBuilder(si.getAllowedCoins());
                ((JLabel) coinUnitsLabel.getWidget()).setText(MessageFormat.format(Messages.getString("Screen.std.coin.units"), coinStr));
            }
        } catch (Exception ex) {
            ProblemNotifier.notifyError(ex);
        }
    }


    /**
     * Sets the bundle locale to the given one (the screen's own at init, the chosen one from the
     * language listener) and localizes the navigation and weather widgets in it.
     */
    private void localize(Locale locale) {
        Messages.setLocale(locale);
        if (navigationButtonScreen != null) {
            navigationButtonScreen.localize();
        }
        if (weatherWidget != null) {
            weatherWidget.updateWeather();
        }
    }

    /**
     * Handles a language choice from the header.
     */
    protected class LocalLangListener implements LangListener {

        @Override
        public void onLang(String lang) {
            // A tag such as en_US becomes Locale(en, US). A bare tag such as en borrows the
            // country of the init locale, so with init locale ru_RU it becomes en_RU. Listeners
            // receive the raw tag, not the built locale.
            String[] split = lang.split("_");
            Locale nLocale = new Locale(split[0], split.length > 1 ? split[1] : siData.getLocale().getCountry());
            Messages.setLocale(nLocale);
            localize(nLocale);
            for (MenuLayerListener l : listeners) l.onLanguage(lang);
        }
    }

    /**
     * Forwards a header offer click to every menu layer listener; the event itself is not read.
     */
    private class LocalOfferListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            for (MenuLayerListener mll : listeners) {
                mll.onOffer();
            }
        }
    }

    /**
     * Empty hook that LocalFocusListeer.onChange calls; subclasses override it to react to input
     * changes.
     */
    protected void processNext() {
    }

    /**
     * Input listener whose selection handling does nothing; both constructors ignore their
     * argument.
     */
    public class LocalFocusListeer implements InputComponentListener {

        protected LocalFocusListeer() {
        }

        protected LocalFocusListeer(BaseScreen screen) {
        }

        public void onSelect(InputComponent component, InputFieldModel model, Keyboard keyboard) {
        };

        public void onChange() {
            processNext();
        }
    }

    /**
     * Only a CommonActionNotifier can take the listener; if the notifier is null, the instanceof
     * check fails and the call is ignored.
     */
    public void setListener(ScreenListener listener) {

        if (notifier instanceof CommonActionNotifier)
            ((CommonActionNotifier) notifier).setListener(listener);
    }

    /**
     * No keyboard handling at this level, so callers get null.
     */
    public KeyboardListener getKeyboardListener() {
        return null;
    }

    public JPanel getPanel() {
        return mainPanel;
    }

    public void onEvent(Event e) {
    }

    /**
     * Returns null, not the notifier field.
     */
    public ActionNotifier getActionNotifier() {
        return null;
    }

    /**
     * With a null description the button setup is not read again, but the button still goes
     * through clearListenersButton with nextListener.
     */
    public void updateNextButton(ScreenDescription sd, ActionListener nextListener) {
        if (nextButton != null) {
            if (sd != null) {
                ButtonHelper.initNext(nextButton, sd.getButtons());
            }
            ButtonHelper.clearListenersButton(nextButton, nextListener);
        }
    }

    /**
     * There are two failure kinds: a missing field sequence raises NullPointerException rather
     * than InitException, and a description with no fields raises InitException. A valid
     * description returns normally.
     */
    public void throwInitFieldException(ScreenDescription sd) throws InitException {
        if (sd.getSequence() == null) {
            throw new NullPointerException("Field sequence is not specify");
        }
        if (DataHelper.isFieldsEmpty(sd)) {
            throw new InitException("Screen must have one field");
        }
    }

    public void initContentNextButton() throws Exception {
        if (nextButton != null) {
            // A new Next listener bound to this screen's notifier is passed to
            // clearListenersButton, and then the button is deselected.
            ButtonHelper.clearListenersButton(nextButton, new ButtonActionListener("Next", notifier));
            initContentButton(nextButton);
        }
    }

    public void initContentButton(ClickButton button) throws Exception {
        // The Swing button keeps its widget wrapper under the client property named widget;
        // buttons without it are left unchanged. The wrapper is localized and then unselected.
        if (button != null && button.getClientProperty("widget") != null) {
            Button widgetButton = (Button) button.getClientProperty("widget");
            LocalizeHelper.localize(widgetButton);
            widgetButton.setSelected(false);
        }
    }
}
