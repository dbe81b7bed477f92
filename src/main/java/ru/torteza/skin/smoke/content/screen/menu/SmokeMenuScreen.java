/*
 * Shows a kiosk menu by walking a tree of ServiceType groups on a stack and swapping the matching
 * MenuLayer into an inner menu panel. The offer, help and weather screens temporarily take the
 * whole main panel, and their back buttons put the menu panel back. The stack's bottom entry is
 * null for the root; entering a group pushes it, going back pops it, and paintMenuLayer always
 * renders the top entry. Layers are created once per screen type code and reused. setMenu must be
 * called before toRootLayer, because every painting step reads the stored MenuParams.
 */
package ru.torteza.skin.smoke.content.screen.menu;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;

import javax.swing.JPanel;

import org.apache.log4j.Logger;

import ru.torteza.app.ProblemNotifier;
import ru.torteza.gui.screen.content.menu.MenuListener;
import ru.torteza.gui.screen.content.menu.MenuParams;
import ru.torteza.gui.screen.content.menu.MenuScreen;
import ru.torteza.gui.screen.menu.LayerData;
import ru.torteza.gui.screen.menu.MenuLayer;
import ru.torteza.gui.screen.menu.MenuLayerListener;
import ru.torteza.gui.utils.VSTemplateProcessor;
import ru.torteza.gui.utils.menu.MenuByServiceIdVisitor;
import ru.torteza.gui.utils.menu.MenuUtils;
import ru.torteza.gui2.screen.ScreenInit;
import ru.torteza.input.model.field.InitException;
import ru.torteza.media.MediaPlayer;
import ru.torteza.provider.ProviderType;
import ru.torteza.reference.menu.MenuItem;
import ru.torteza.reference.service.ScreenType;
import ru.torteza.reference.service.ServiceType;
import ru.torteza.skin.smoke.bundle.Messages;
import ru.torteza.skin.smoke.content.screen.BsOfferScreen;
import ru.torteza.skin.smoke.content.universal.SmokeWeatherScreen;
import ru.torteza.system.util.PathUtils;

public class SmokeMenuScreen
		implements MenuScreen {
	private MenuListener listener;
	private Logger log;
	private JPanel mainPanel;
	private JPanel menuPanel;
	private MenuParams mp;
	private SmokeWeatherScreen weatherScreen;
	private BsOfferScreen offerScreen;
	private BsOfferScreen helpScreen;
	private LocalBackListener backListener;
	private VSTemplateProcessor processor;
	private VoidMenuLayer voidMenuLayer;
	/**
	 * Cache of created layers keyed by screen type code; a missing code is stored under "default".
	 */
	private Map<String, MenuLayer> layers;
	/**
	 * Passed to MenuLayerFactory each time a new layer is created.
	 */
	private boolean addHotToMax;
	private String faceType;
	/**
	 * Cancel callback from the last selected menu item, run by restore.
	 */
	private Runnable cancelListener;
	/**
	 * Bottom entry is null for the root level; the top entry is the group currently painted, and
	 * its size is passed to each layer as the depth.
	 */
	private Stack<ServiceType> stack;

	public SmokeMenuScreen(String faceType, boolean addHotToMax) {
		this.addHotToMax = addHotToMax;
		this.faceType = faceType;
		this.mainPanel = new JPanel(new BorderLayout());
		this.menuPanel = new JPanel(new BorderLayout());
		this.mainPanel.add(this.menuPanel);


		this.backListener = new LocalBackListener();
		this.layers = new HashMap<>();
		this.log = Logger.getLogger("gui");

		// If one of these constructors throws, that screen and the ones after it stay null;
		// toRootLayer reports this later with InitException instead of failing here.
		try {
			this.voidMenuLayer = new VoidMenuLayer();
			this.voidMenuLayer.addListener(new LocalMenuLayerListener());

			this.offerScreen = new BsOfferScreen();
			this.offerScreen.getButtonMenuScreen().addBackActionListener(this.backListener, true);

			this.helpScreen = new BsOfferScreen();
			this.helpScreen.getButtonMenuScreen().addBackActionListener(this.backListener, true);

			this.weatherScreen = new SmokeWeatherScreen();
			this.weatherScreen.getButtonMenuScreen().addBackActionListener(this.backListener, true);
			this.weatherScreen.getButtonMenuScreen().addExitActionListener(this.backListener, true);
		} catch (Exception ex) {
			ProblemNotifier.notifyError(ex);
		}

		// Templates for the offer and assistance texts are read relative to the application home
		// directory.
		try {
			this.processor = new VSTemplateProcessor(PathUtils.getAppHome());
		} catch (Throwable e) {
		}


		this.stack = new Stack<ServiceType>();
	}

	/**
	 * Stores the parameters and applies their locale to the message bundle; later painting and
	 * language changes read this same object.
	 */
	public void setMenu(final MenuParams mp) {
		this.mp = mp;
		localize();
	}

	private void localize() {
		Messages.setLocale(mp.getLocale());
	}

	public void toRootLayer()
	throws InitException {
		if (this.voidMenuLayer == null) {
			throw new InitException("Error creating Void screen");
		}
		if (this.offerScreen == null) {
			throw new InitException("Error creating offer screen (OfferCommonScreen)");
		}
		if (this.helpScreen == null) {
			throw new InitException("Error creating help screen (OfferCommonScreen)");
		}
		if (this.weatherScreen == null) {
			throw new InitException("Error creating WeatherScreen screen");
		}

		// Queues, on the event thread, the restoring of the menu panel into the main panel, so an
		// open offer, help or weather view is closed.
		this.backListener.actionPerformed(null);
		this.stack.clear();
		// null marks the root level
		this.stack.push(null);

		// With a start group the stack becomes [null, group], and that group is shown first
		// instead of the root.
		if (this.mp.getStartGroup() != null) {
			toServiceType(mp.getStartGroup());
		} else {
			paintMenuLayer();
		}
	}

	public void toServiceType(ServiceType st)
	throws InitException {
		this.log.info("Transition to group: " + st);
		this.stack.push(st);
		paintMenuLayer();
	}

	public void setListener(MenuListener listener) {
		this.listener = listener;
		if (this.weatherScreen != null) {
			this.weatherScreen.setListener(listener);
		}
	}

	public JPanel getPanel() {
		return this.mainPanel;
	}

	/**
	 * Chooses among three cases: root (top is null), a group with items or subgroups, or an empty
	 * group shown through the void layer.
	 */
	private void paintMenuLayer()
	throws InitException {
		this.log.info("Stack: " + this.stack);
		ServiceType parent = this.stack.peek();
		MenuLayer ml;
		if (parent == null) {
			// For the root, a synthetic group wraps the menu's top-level types, but a menu with
			// exactly one top-level type shows that type itself. For example, three types give a
			// wrapper holding all three, and one type is painted directly. With no menu the group
			// stays empty.
			ServiceType st = new ServiceType();
			if (this.mp.getMenu() != null) {
				this.log.debug("root.size=" + (this.mp.getMenu().getTypes() == null ? 0 : this.mp.getMenu().getTypes().length));
				if ((this.mp.getMenu().getTypes() == null) || (this.mp.getMenu().getTypes().length != 1)) {
					st.setTypes(this.mp.getMenu().getTypes());
					st.setScreenType(this.mp.getMenu().getScreenType());
				} else {
					st = this.mp.getMenu().getTypes()[0];
				}
			}
			// The depth is the stack size, and the flag is true only past two entries. For
			// example, [null, A] gives 2 and false, while [null, A, B] gives 3 and true.
			LayerData ld = new LayerData(st, new MenuParams(this.mp), getLangs(), this.stack.size(), this.stack.size() > 2);
			ml = getMainMenuLayer(st.getScreenType());
			ml.initLayer(ld);
		} else
			if (((parent.getMenuItems() != null) && (parent.getMenuItems().length > 0)) || ((parent.getTypes() != null) && (parent.getTypes().length > 0))) {
				MediaPlayer.getInstance().play("operator.mp3");
				ml = getMenuLayer(parent.getScreenType());
				ml.initLayer(new LayerData(parent, new MenuParams(this.mp), getLangs(), this.stack.size(), this.stack.size() > 2));
				this.log.info("Transition to screen: " + ml);
			} else {
				this.log.info("Displaying an empty panel");
				LayerData ld = new LayerData(parent, new MenuParams(this.mp), getLangs(), this.stack.size(), this.stack.size() > 2);
				this.voidMenuLayer.initLayer(ld);
				ml = this.voidMenuLayer;
			}
		// Hides the panel while its single child is replaced, then shows it again with the new
		// layer.
		this.menuPanel.setVisible(false);
		this.menuPanel.removeAll();
		this.menuPanel.add(ml.getPanel());
		this.menuPanel.setVisible(true);
	}

	/**
	 * Lookup order: the cached layer for the code, then a new layer from the factory that is
	 * cached, then the cached or newly made "default" layer. Because layers are reused, a listener
	 * is attached only when a layer is created.
	 */
	private MenuLayer getMenuLayer(ScreenType screenType) {
		this.log.debug("Panel required for: " + screenType);
		String type;
		if ((screenType == null) || (screenType.getCode() == null)) {
			type = "default";
		} else {
			type = screenType.getCode();
		}
		MenuLayer ml = this.layers.get(type);
		if (ml != null) {
			return ml;
		}
		ml = MenuLayerFactory.createLayer(type, this.addHotToMax);
		if (ml != null) {
			ml.addListener(new LocalMenuLayerListener());
			this.layers.put(type, ml);
			return ml;
		}
		ml = this.layers.get("default");
		if (ml == null) {
			ml = MenuLayerFactory.createLayer("default", this.addHotToMax);
			if (ml != null) {
				ml.addListener(new LocalMenuLayerListener());
			}
			this.layers.put("default", ml);
		}
		return ml;
	}

	private MenuLayer getMainMenuLayer(ScreenType screenType) {
		if (screenType == null) {
			// A root menu without its own screen type is shown with the face type, or "main" when
			// no face type was given.
			screenType = new ScreenType((this.faceType == null ? "main" : this.faceType), (short) 0, null, null);
		}
		this.log.info("Home screen type: " + screenType);
		return getMenuLayer(screenType);
	}

	public void afterShow() {
	}

	public void afterHide() {
	}

	/**
	 * Runs the cancel callback handed over with the last selected menu item, if there was one.
	 */
	public void restore() {
		if (this.cancelListener != null) {
			this.cancelListener.run();
		}
	}

	public class LocalMenuLayerListener
			implements MenuLayerListener {

		public LocalMenuLayerListener() {
		}

		@Override
		public void onMenuItem(MenuItem mi, Runnable cancelListener) {
			// The callback is kept so that restore can run it later.
			SmokeMenuScreen.this.cancelListener = cancelListener;
			if (SmokeMenuScreen.this.listener != null) {
				SmokeMenuScreen.this.listener.onUserAction(mi, null);
			}
		}

		public void onGroup(ServiceType st) {
			SmokeMenuScreen.this.log.info("Выбрана группа: " + st);
			// Pushing before painting makes the new group the top entry; painting errors are
			// reported rather than thrown to the layer.
			SmokeMenuScreen.this.stack.push(st);
			try {
				SmokeMenuScreen.this.paintMenuLayer();
			} catch (Exception ex) {
				ProblemNotifier.notifyError(ex);
			}
		}


		@Override
		public void onExit() {
			SmokeMenuScreen.this.log.info("Выход в главное меню");
			try {
				SmokeMenuScreen.this.toRootLayer();
			} catch (Exception ex) {
				ProblemNotifier.notifyError(ex);
			}
		}

		public void onBack() {
			SmokeMenuScreen.this.log.info("Выход на уровень вверх");
			try {
				// Removes the current group so that its parent is painted. If only the root entry
				// remains, popping empties the stack, and the exception from peek is reported.
				SmokeMenuScreen.this.stack.pop();
				SmokeMenuScreen.this.paintMenuLayer();
			} catch (Exception ex) {
				ProblemNotifier.notifyError(ex);
			}
		}


		@Override
		public void onLanguage(String lang) {
			// "en_US" becomes Locale("en", "US"), while "ru" keeps the current locale's country.
			final String[] split = lang.split("_");
			SmokeMenuScreen.this.mp.setLocale(new Locale(split[0], (split.length > 1 ? split[1] : SmokeMenuScreen.this.mp.getLocale().getCountry())));
			SmokeMenuScreen.this.localize();
			if (SmokeMenuScreen.this.listener != null) {
				SmokeMenuScreen.this.listener.onLangSelection(lang);
			}
		}

		@Override
		public void onOffer() {
			// Runs on the event thread and replaces the whole main panel; the back button on the
			// offer screen restores the menu.
			EventQueue.invokeLater(new Runnable() {

				@Override
				public void run() {
					SmokeMenuScreen.this.mainPanel.setVisible(false);
					SmokeMenuScreen.this.mainPanel.removeAll();
					// Tries the localized template and then the plain one as .html, and falls back
					// to .htm when that yields nothing. For language "ru" the order is
					// offer_ru.html, offer.html, offer_ru.htm, offer.htm.
					String text = getContent("offer" + (SmokeMenuScreen.this.mp.getLocale() != null ? "_" + SmokeMenuScreen.this.mp.getLocale().getLanguage() : "") + ".html", "offer.html");
					if (text == null || text.isEmpty()) text = getContent("offer" + (SmokeMenuScreen.this.mp.getLocale() != null ? "_" + SmokeMenuScreen.this.mp.getLocale().getLanguage() : "") + ".htm", "offer.htm");
					SmokeMenuScreen.this.offerScreen.initLayer(new LayerData(SmokeMenuScreen.this.stack.peek(), new MenuParams(SmokeMenuScreen.this.mp), getLangs(), SmokeMenuScreen.this.stack.size(), SmokeMenuScreen.this.stack.size() > 2));
					SmokeMenuScreen.this.offerScreen.setText(text);
					SmokeMenuScreen.this.mainPanel.add(SmokeMenuScreen.this.offerScreen.getPanel());
					SmokeMenuScreen.this.mainPanel.setVisible(true);
				}
			});
		}

		public void onWeather() {
			EventQueue.invokeLater(new Runnable() {

				@Override
				public void run() {
					SmokeMenuScreen.this.mainPanel.setVisible(false);
					SmokeMenuScreen.this.mainPanel.removeAll();
					try {
						// The weather screen gets the dealer, point and locale from the menu
						// parameters. If it fails to initialise, the error is reported and the
						// main panel is shown without a child.
						SmokeMenuScreen.this.weatherScreen.init(null, new ScreenInit(null, null, SmokeMenuScreen.this.mp.getDealer(), SmokeMenuScreen.this.mp.getPoint(), null, 0, 0, 0, SmokeMenuScreen.this.mp.getLocale(),
						                                                             null, 0D, false, null, null, null, null, null, null));
						SmokeMenuScreen.this.mainPanel.add(SmokeMenuScreen.this.weatherScreen.getPanel());
					} catch (InitException ex) {
						ProblemNotifier.notifyError(ex);
					}
					SmokeMenuScreen.this.mainPanel.setVisible(true);
				}
			});
		}

		public void onAssistance() {
			EventQueue.invokeLater(new Runnable() {

				@Override
				public void run() {
					SmokeMenuScreen.this.mainPanel.setVisible(false);
					SmokeMenuScreen.this.mainPanel.removeAll();
					// Uses the same localized-then-default template lookup as the offer, but only
					// with .html.
					SmokeMenuScreen.this.helpScreen.setText(getContent("assistance" + (SmokeMenuScreen.this.mp.getLocale() != null ? "_" + SmokeMenuScreen.this.mp.getLocale().getLanguage() : "") + ".html", "assistance.html"));
					SmokeMenuScreen.this.mainPanel.add(SmokeMenuScreen.this.helpScreen.getPanel());
					SmokeMenuScreen.this.mainPanel.setVisible(true);
				}
			});

		}

		public void onStateRequest() {
			if (SmokeMenuScreen.this.listener != null) {
				SmokeMenuScreen.this.listener.onProvider(ProviderType.PaymentStatusProvider);
			}
		}

		public void onRedirect(int serviceId) {
			if (SmokeMenuScreen.this.listener != null) {
				// Searches the menu tree for the item with this service id, and forwards it only
				// when one is found.
				MenuByServiceIdVisitor visitor = new MenuByServiceIdVisitor(serviceId);
				MenuUtils.processMenu(visitor);
				if (visitor.getMenuItem() != null) SmokeMenuScreen.this.listener.onUserAction(visitor.getMenuItem(), null);
			}
		}

		public void onGroup(int id) {

		}

		public void onServiceSearch() {
		}

		// Tries the localized template first, then the fallback one
		private String getContent(String first, String second) {
			String res = processor.process(first);
			if (res != null) return res;
			else return processor.process(second);
		}
	}

	/**
	 * Makes the menu panel the only child of the main panel again. It is used by the back and exit
	 * buttons of the sub-screens and by toRootLayer.
	 */
	private class LocalBackListener
			implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {

			EventQueue.invokeLater(new Runnable() {
				@Override
				public void run() {
					SmokeMenuScreen.this.mainPanel.setVisible(false);
					SmokeMenuScreen.this.mainPanel.removeAll();
					SmokeMenuScreen.this.mainPanel.add(SmokeMenuScreen.this.menuPanel);
					SmokeMenuScreen.this.mainPanel.setVisible(true);
				}
			});
		}
	}

	private String[] getLangs() {
		// Returns null when no language list is configured.
		if (this.mp.getPointOptions() == null || this.mp.getPointOptions().getLanguages() == null || this.mp.getPointOptions().getLanguages().isEmpty()) {
			return null;
		}
		String languages = this.mp.getPointOptions().getLanguages();
		String defaultLanguage = this.mp.getPointOptions().getLanguage();
		// Puts the point's default language first. For example, language "ru" and languages
		// "en,kk" give "ru;en,kk", which splits on ';' or ',' into [ru, en, kk].
		languages = (defaultLanguage.endsWith(";") ? defaultLanguage : defaultLanguage+";") + languages;
		return languages.split(";|,");
	}
}
