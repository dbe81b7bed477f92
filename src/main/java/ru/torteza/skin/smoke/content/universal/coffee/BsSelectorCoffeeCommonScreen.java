/*
 * Shows a single selector field as one of three selector layouts chosen by the screen's decor
 * name. The constructor builds the frame, the navigation listeners and a map of reusable
 * selectors. Each init validates the field, binds it to the shared SelectorNextListener, converts
 * its items to ComboBoxItems and swaps the chosen selector's panel into the content cell.
 * setListener passes the shell listener to every action listener, and a one-second timer drives
 * the timeout ticker.
 */
package ru.torteza.skin.smoke.content.universal.coffee;

import info.clearthought.layout.TableLayout;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.Timer;

import ru.torteza.app.AppEnvironment;
import ru.torteza.app.session.Session;
import ru.torteza.cash.Sum;
import ru.torteza.gui.component.ImagePanel;
import ru.torteza.gui.screen.content.banner.AdvHelper;
import ru.torteza.gui.utils.Scaler;
import ru.torteza.gui.utils.ScreenUtil;
import ru.torteza.gui2.keyboard.KeyboardListener;
import ru.torteza.gui2.screen.ComboBoxItem;
import ru.torteza.gui2.screen.CommonScreen;
import ru.torteza.gui2.screen.ScreenHelper;
import ru.torteza.gui2.screen.ScreenInit;
import ru.torteza.gui2.screen.ScreenListener;
import ru.torteza.gui2.screen.listener.SelectorNextListener;
import ru.torteza.gui2.screen.listener.SimpleActionListener;
import ru.torteza.gui2.screen.listener.SimpleRedirectListener;
import ru.torteza.gui2.screen.listener.ng.ActionNotifier;
import ru.torteza.input.model.field.Field;
import ru.torteza.input.model.field.FieldType;
import ru.torteza.input.model.field.InitException;
import ru.torteza.input.model.field.selector.SelectorField;
import ru.torteza.input.model.field.selector.SelectorItem;
import ru.torteza.input.model.screen.Event;
import ru.torteza.input.model.screen.description.ScreenDescription;
import ru.torteza.reference.ReferenceException;
import ru.torteza.reference.ReferenceManager;
import ru.torteza.reference.adv.AdvStatisticType;
import ru.torteza.skin.smoke.BsImageStore;
import ru.torteza.skin.smoke.bundle.Messages;
import ru.torteza.skin.smoke.content.panel.add.coffee.MenuInfoNaviCoffeePanel;
import ru.torteza.skin.smoke.content.panel.add.coffee.TopCoffeePanel;
import ru.torteza.skin.smoke.content.universal.selector.coffee.Coffee16ImageSelector;
import ru.torteza.skin.smoke.content.universal.selector.coffee.CoffeeImageSelector;
import ru.torteza.skin.smoke.content.universal.selector.coffee.CoffeeSelector;
import ru.torteza.skin.smoke.content.universal.selector.coffee.Selector;
import ru.torteza.skin.smoke.utils.coffee.ShownTimerListener;
import ru.torteza.skin.smoke.utils.coffee.TimeoutTickerListener;

public class BsSelectorCoffeeCommonScreen implements CommonScreen {
	
	private JPanel main = new ImagePanel(BsImageStore.getInstance().getImage("coffee/bg.png"), true);
	private JPanel content;
	/**
	 * Keyed by decor name. The three selectors are created once here and reused on every init.
	 */
	private Map<String,Selector> selectors;
	private ScreenDescription sd;
	private ScreenInit si;
	
	private SelectorNextListener next;
	private SimpleActionListener prev;
	private SimpleActionListener exit;
	private SimpleActionListener edit;
	private TopCoffeePanel topPanel;
	private MenuInfoNaviCoffeePanel naviPanel;
	private SimpleRedirectListener redirectListener;
	private Timer timeoutTimer;
    private TimeoutTickerListener tickerListener;
	
	public BsSelectorCoffeeCommonScreen(){
		main.setLayout(new TableLayout(
				new double[]{Scaler.x(70), -1, Scaler.x(70)},
				new double[]{Scaler.y(233), -1, Scaler.y(142)}
				));
		topPanel = new TopCoffeePanel();
		main.add(topPanel.getPanel(), "1,0");
		
		content = new JPanel(new TableLayout(
			new double[]{-1},
			new double[]{-1}
			));
		content.setOpaque(false);
		main.add(content, "1,1");
		
		naviPanel = new MenuInfoNaviCoffeePanel();
		naviPanel.setDynamicNaviPanel(false);
		main.add(naviPanel.getPanel(), "1,2");
		
		prev = new SimpleActionListener("Prev");
		naviPanel.getBackButton().addActionListener(prev);
		exit = new SimpleActionListener("Exit");
		edit = new SimpleActionListener("Edit");
		
		naviPanel.getHomeButton().addActionListener(exit);
		
		redirectListener = new SimpleRedirectListener();
        
        next = new SelectorNextListener();
        
        selectors  = new HashMap<String, Selector>();
        // Only the "coffee" selector is given the back and next buttons; the image selectors get
        // just the next listener.
        selectors.put("coffee", 
        		new CoffeeSelector(next, naviPanel.getBackButton(), naviPanel.getNextButton()));
        selectors.put("coffee-image", 
        		new CoffeeImageSelector(next));
        selectors.put("coffee-16image", 
        		new Coffee16ImageSelector(next));
        
        tickerListener = TimeoutTickerListener.getInstance();
		timeoutTimer = new Timer(1000, tickerListener);
		// The timer runs only while the panel is in the shell.
		main.addHierarchyListener(new ShownTimerListener(timeoutTimer));
	}
	
	@Override
	public void init(ScreenDescription sd, ScreenInit si) throws InitException {
		this.sd = sd;
		this.si = si;
		// Exactly one field is required: a null list or any other count throws InitException.
		if (sd.getSequence().getFields()==null || sd.getSequence().getFields().size()!=1){
			throw new InitException("Screen must have one field");
		}
		Field field = sd.getSequence().initFields(ScreenUtil.toModel(si.getData())).get(0);
		
		if (field.getType()!=FieldType.Selector){
			throw new InitException("Field has wrong type");
		}
		
		main.setVisible(false);
		
		Messages.setLocale(si.getLocale());
		
		// The selector passed on is the field from the sequence's own list, initialized here
		// against the same data model, not the instance returned by initFields above.
		SelectorField sf = (SelectorField)sd.getSequence().getFields().get(0);
		
		sf.init(ScreenUtil.toModel(si.getData()));
		
		next.setSelectorField(sf);
		
		Messages.setLocale(si.getLocale());
		
		List<Integer> bi = new LinkedList<Integer>();
        AdvHelper.getImageBanner(topPanel.getBanner(), si.getService(),
        		"COFFEE_SELECT_TOP",
        		topPanel.getBanner().getWidth(),
        		topPanel.getBanner().getHeight(),
        		redirectListener, null, bi, true);
        
        AppEnvironment.getInstance().addAdvEvent(bi, AdvStatisticType.BannerShow);
        
		ScreenHelper.initNext(naviPanel.getNextButton(), sd.getButtons(), Messages.getString("button.next"));
		ScreenHelper.initButton(naviPanel.getBackButton(), sd, "Prev", Messages.getString("shell.button.main.back"));
		ScreenHelper.initButton(naviPanel.getHomeButton(), sd, "Exit", Messages.getString("shell.button.main.cancel"));
		naviPanel.getLeftInfoLabel().setText(Messages.getString("navipanel.credit"));
		naviPanel.getRightInfoLabel().setText(Session.getInstance().getCurrentKeeper() == null ? new Sum(0).toString() : Session.getInstance().getCurrentKeeper().getSum().toString());
		
		// Next is hidden after initNext has configured it.
		naviPanel.getNextButton().setVisible(false);
		
		// Items keep their order. Each ComboBoxItem carries the value, the title twice and the
		// original SelectorItem, so a field with 3 items yields an array of length 3.
		ComboBoxItem[] items = new ComboBoxItem[sf.getItems().size()];
		for (int i=0; i<items.length; i++){
			SelectorItem item = sf.getItems().get(i);
			ComboBoxItem cbi = new ComboBoxItem(item.getValue(), 
					item.getTitle(),
					item.getTitle(), item);
			items[i] = cbi;
		}
		
		// A null or unknown decor finds nothing in the map and falls back to "coffee". For
		// example, decor "coffee-16image" picks Coffee16ImageSelector, while "tea" gets
		// CoffeeSelector.
		Selector selector = this.selectors.get(sd.getDecor());
		if (selector == null) {
			selector = this.selectors.get("coffee");
		}
		
		selector.init(sd, si, items);
		
		// The content has a single cell, so removeAll drops the previous selector's panel before
		// the new one is added.
		this.content.setVisible(false);
		
		this.content.removeAll();
        this.content.add(selector.getPanel(), "0,0");
        
        this.content.setVisible(true);
        
        // TimeoutTickerListener is obtained through getInstance, so its label, text, sum and
        // timeout are reassigned on every init.
        tickerListener.setLbl(naviPanel.getLeftInfoLabel());
		tickerListener.setBeforeText(Messages.getString("navipanel.expira.in"));
		tickerListener.setChangeSum(Session.getInstance()
				.getCurrentKeeper() == null ? null : Session.getInstance().getCurrentKeeper().getSum());

		// A ReferenceException is swallowed, leaving the ticker's previous timeout in place.
		try {
			tickerListener.setTimeout(ReferenceManager.getInstance()
					.getPointOptions().getGuiProcessTimeout());
		} catch (ReferenceException e) {

		}
		
		// The timer is started on every init; ShownTimerListener stops it when the panel leaves the shell.
		timeoutTimer.start();
        
        // Runs after every button has its text and visibility set, just before the panel is shown
        // again.
        naviPanel.redrawButtons();
		main.setVisible(true);
		
	}

	@Override
	public void setListener(ScreenListener listener) {
		// The one shell listener is shared by next, prev, exit and edit and by the banner
		// redirect, so all of them report to the same place.
		this.next.setListener(listener);
		this.prev.setListener(listener);
		this.exit.setListener(listener);
		this.edit.setListener(listener);
		redirectListener.setListener(listener);
	}

	@Override
	public KeyboardListener getKeyboardListener() {
		return null;
	}

	@Override
	public JPanel getPanel() {
		return this.main;
	}

	@Override
	public void onEvent(Event e) {
		

	}
	@Override
	public ActionNotifier getActionNotifier() {
		return null;
	}

}
