/*
 * A base menu layer built from an XML GUI screen description. The constructor creates the widget
 * tree for screenKey and looks up the optional change and weather widgets, the header, the
 * navigation bar and up to five information labels. initLayer stores the LayerData, chooses the
 * active locale, loads services, refreshes widgets and page buttons, and then calls localize.
 * localize pushes the locale and bundles into Messages and XMLGuiConfig and re-reads the texts.
 * Subclasses supply the page count and page switching through two hooks. Page clicks set
 * menuScreenNo from the button's "screen" client property. Language and offer events from the
 * header are passed on to every registered MenuLayerListener.
 */
package ru.torteza.skin.smoke.content.screen.menu;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.swing.JPanel;

import org.beryl.gui.Controller;
import org.beryl.gui.Widget;
import org.beryl.gui.WidgetFactory;
import org.beryl.gui.XMLGuiConfig;
import org.beryl.gui.model.MapDataModel;
import org.beryl.gui.widgets.Label;
import org.beryl.gui.widgets.Panel;

import ru.torteza.app.ProblemNotifier;
import ru.torteza.gui.component.ImagePanel;
import ru.torteza.gui.components.button.ClickButton;
import ru.torteza.gui.screen.content.MenuRedirectListener;
import ru.torteza.gui.screen.menu.LayerData;
import ru.torteza.gui.screen.menu.MenuLayer;
import ru.torteza.gui.screen.menu.MenuLayerListener;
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

public class BsMenuLayer extends Controller implements MenuLayer {
	protected BsButtonMenuScreen navigationButtonScreen;
	protected JPanel mainPanel;
	protected Panel mainWidgetPanel;
	protected ChangeWidget changeWidget;
	protected WeatherWidget weatherWidget;
	protected ImagePanel bannerPanel;
	protected Locale baseLocale;
	protected int columnCount = 6;
	protected int rowCount = 4;
	protected LayerData data;
	protected List<Object> serviceList;
	protected NaviListener naviListener;
	protected PageListener pageListener;
	/**
	 * A HashSet, so a listener added twice is stored once. The same set object is handed to
	 * MenuRedirectListener in the constructor.
	 */
	protected Set<MenuLayerListener> listeners;
	protected MenuRedirectListener serviceRedirectListener;
	protected BsHeaderScreen headerScreen;
	protected Locale currentLocal;
	protected List<Label> informationLabels;
	/**
	 * The zero-based index of the page being shown, reset to 0 by initLayer.
	 */
	protected int menuScreenNo = 0;

	public BsMenuLayer(String screenKey) throws Exception {
		this.listeners = new HashSet<MenuLayerListener>();
		this.serviceRedirectListener = new MenuRedirectListener(this.listeners);
		this.naviListener = new NaviListener();
		this.pageListener = new PageListener();

		mainWidgetPanel = (Panel) WidgetFactory.getInstance()
				.constructWidget(screenKey, screenKey, new MapDataModel(),
						null);
		this.mainPanel = (JPanel) mainWidgetPanel.getWidget();

		// "topPanel" must exist, because its result is used without a null check. The change and
		// weather widgets are created only when their child panels are present.
		Panel topWidgetPanel = (Panel) Widget.findWidgetInParent("topPanel",
				mainWidgetPanel);
		if (topWidgetPanel.getChildWidgetByName("changePanel") != null) {
			this.changeWidget = new ChangeWidget(topWidgetPanel);
		}
		if (topWidgetPanel.getChildWidgetByName("weatherPanel") != null) {

			this.weatherWidget = new WeatherWidget(topWidgetPanel);
		}
		this.bannerPanel = new ImagePanel();
		this.bannerPanel = ButtonHelper.getBannerPanelParent(topWidgetPanel);
		this.headerScreen = new BsHeaderScreen((Panel)mainWidgetPanel.getWidget("Header") , new LocalLangListener(), new LocalOfferListener());
		this.navigationButtonScreen = new BsButtonMenuScreen(
				(Panel) mainWidgetPanel.getWidget("Navigation"));
		this.navigationButtonScreen.addNextActionListener(naviListener);
		this.navigationButtonScreen.addBackActionListener(naviListener);
		informationLabels = new ArrayList<Label>();
		Label li;
		// Looks for "informationLabel0" to "informationLabel4". Missing labels are skipped, so the
		// list holds only the labels present, in index order.
		for (int i = 0; i < 5; i++)
			if ((li = (Label) Label.findOptionWidgetInParent(
					"informationLabel" + i, mainWidgetPanel)) != null)
				informationLabels.add(li);
	}

	@Override
	public void initLayer(LayerData newData) {
		this.data = newData;
		this.baseLocale = data.getLocale();
		this.menuScreenNo = 0;
		headerScreen.setData(data);
		headerScreen.setLangs(data.getLangs());

		ButtonHelper.resetButtonsSeletion(navigationButtonScreen.getPanel()
				.getComponents());
		// A locale already set on Messages takes precedence over the data's locale, so a language picked
		// earlier is kept when the layer is initialised again.
		this.currentLocal = Messages.getLocale();
		if (currentLocal == null)
			currentLocal = data.getLocale();

		// Subclasses may override initMenuItemServices to load their own item list.
		this.serviceList = initMenuItemServices();

		if (weatherWidget != null) {
			if (data.getPoint() != null) {
				weatherWidget.setCity(data.getPoint().getCity());
			}
			weatherWidget.updateWeather();
			weatherWidget.getPanel().setVisible(true);
		}
		// The change widget starts hidden. A non-empty change value shows it in place of the
		// weather widget.
		if (changeWidget != null) {
			changeWidget.getPanel().setVisible(false);
			if (data.getChange() != null && !data.getChange().isEmpty()) {
				changeWidget.setChangeValue(data.getChange());
				changeWidget.getPanel().setVisible(true);
				if (weatherWidget != null) {
					weatherWidget.getPanel().setVisible(false);
				}
			}
		}

		updateNavigationPanel();

		localize();
	}

	protected List<Object> initMenuItemServices() {
		return DataHelper.loadRubricMenuItemServices(data);
	}

	/**
	 * Hides Back and Next and sizes the layout for getAllScreenCount. With more than one page,
	 * each page button gets pageListener as its only listener, a zero-based "screen" property and
	 * a one-based label, e.g. the third button gets screen 2 and the label "3". With zero or one
	 * page, the page panel stays hidden. If this throws, the error is reported and
	 * rebaseComponents still runs.
	 */
	private void updateNavigationPanel() {
		int screenCount;
		navigationButtonScreen.setBackButtonVisible(false);
		navigationButtonScreen.setNextButtonVisible(false);
		try {
			screenCount = getAllScreenCount();
			navigationButtonScreen.updateLayout(screenCount);

			if (navigationButtonScreen.getPageNavPanel() != null) {
				if (screenCount > 1) {
					navigationButtonScreen.getPageNavPanel().getWidget()
							.setVisible(false);
					Integer i = 0;
					for (Component compItem : ((JPanel) navigationButtonScreen
							.getPageNavPanel().getWidget()).getComponents()) {
						// Every child of the page navigation panel is cast to ClickButton.
						ClickButton buttonItem = (ClickButton) compItem;
						ButtonHelper.clearListenersButton(buttonItem,
								this.pageListener);

						buttonItem.putClientProperty("screen", i);
						buttonItem.setText("" + (i + 1));
						i++;
					}

					navigationButtonScreen.getPageNavPanel().getWidget()
							.setVisible(true);
				} else {

					navigationButtonScreen.getPageNavPanel().getWidget()
							.setVisible(false);
				}
			}
		} catch (Exception ex) {
			ProblemNotifier.notifyError(ex);
		}
		navigationButtonScreen.rebaseComponents();
	}

	@Override
	public void addListener(MenuLayerListener listener) {
		if (listener != null) {
			listeners.add(listener);
			// A SmokeMenuScreen.LocalMenuLayerListener is also handed to the weather widget, when
			// one exists.
			if (listener instanceof SmokeMenuScreen.LocalMenuLayerListener && weatherWidget != null){
				weatherWidget.setMenuLayerListener((SmokeMenuScreen.LocalMenuLayerListener) listener);
			}
		}
	}

	@Override
	public JPanel getPanel() {
		return mainPanel;
	}

	/**
	 * Returns 0 here, so the page buttons stay hidden unless a subclass overrides this.
	 */
	protected int getAllScreenCount() {
		return 0;
	}

	/**
	 * Empty here; the page and navigation listeners call it with the chosen page index.
	 */
	protected void updateServicesByScreenIndex(int pageNo) {
	}

	/**
	 * The locale and bundles have to reach Messages and XMLGuiConfig before LocalizeHelper re-reads the
	 * widget texts.
	 */
	protected void localize() {
		Messages.setLocale(currentLocal);
		XMLGuiConfig.setLocale(currentLocal);
		XMLGuiConfig.setStyleBundle(Messages.getStyleBundle());
		XMLGuiConfig.setBundle(Messages.getBundle());
		XMLGuiConfig.setJarBundle(Messages.getJarBundle());
		LocalizeHelper.localize(mainWidgetPanel);
		if(headerScreen != null){
			headerScreen.setCurrentLocal(currentLocal, baseLocale);
		}

		// The dealer info label is filled only when the data has a root.
		if (navigationButtonScreen.getInfoLabel() != null && data.getRoot() != null) {
			DetailRender.setDealer(navigationButtonScreen.getInfoLabel(), data.getDealer());
		}
		navigationButtonScreen.localize();
        if (weatherWidget != null){

		    weatherWidget.updateWeather();
        }

		DetailRender.setTextOnInformationLabel(informationLabels, data.getDealer());
	}

	/**
	 * Removes every current action listener and then adds the given one, so the button ends up
	 * with just that listener.
	 */
	public void clearListenersButton(ClickButton button, ActionListener listener) {
		ActionListener[] lisList = button.getActionListeners();
		for (ActionListener al : lisList){
			button.removeActionListener(al);
		}
		button.addActionListener(listener);
	}

	/**
	 * Clicks from buttons without a "screen" client property are ignored. Otherwise the page index
	 * is recorded, the navigation bar is told the page, and the subclass hook reloads the
	 * services.
	 */
	protected class NaviListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			ClickButton navi = (ClickButton) e.getSource();
			if (navi.getClientProperty("screen") != null) {
				Integer screen = (Integer) navi.getClientProperty("screen");
				menuScreenNo = screen;
				BsMenuLayer.this.navigationButtonScreen
						.setCurrentPage(menuScreenNo);
				updateServicesByScreenIndex(screen);
			}
		}
	}

	/**
	 * Same steps as NaviListener; page buttons are wired to this listener by
	 * updateNavigationPanel.
	 */
	protected class PageListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			ClickButton pageButton = (ClickButton) e.getSource();
			if (pageButton.getClientProperty("screen") != null) {
				Integer screen = (Integer) pageButton.getClientProperty("screen");
				menuScreenNo = screen;
				BsMenuLayer.this.navigationButtonScreen.setCurrentPage(menuScreenNo);
				updateServicesByScreenIndex(screen);
			}
		}
	}

	private class LocalLangListener implements LangListener {

		@Override
		public void onLang(String lang) {

			// e.g. "de_AT" gives language "de" and country "AT". A bare "de" borrows a country:
			// currentLocal takes it from the data's locale as it stood before this call, while the
			// data's new locale takes it from baseLocale. For base ru_RU, data en_GB and "de",
			// this gives currentLocal de_GB and data de_RU.
			String split[] = lang.split("_");

			Locale newLocale = new Locale(split[0],
					split.length > 1 ? split[1] : data.getLocale()
							.getCountry());
			currentLocal = newLocale;
			Messages.setLocale(currentLocal);

			data.setLocale(new Locale(split[0],
					split.length > 1 ? split[1] : baseLocale.getCountry()));


			// Widgets are re-localized before the listeners hear of the change, and each listener
			// receives the raw lang string.
			localize();
			for (MenuLayerListener l : listeners) {
				l.onLanguage(lang);
			}

		}
	}

	private class LocalOfferListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			// An offer click from the header is passed on as onOffer to each registered listener.
			for (MenuLayerListener mll : listeners) {
				mll.onOffer();
			}
		}
	}

}
