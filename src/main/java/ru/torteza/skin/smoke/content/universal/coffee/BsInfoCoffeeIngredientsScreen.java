/*
 * Shows a drink's ingredient list and cup picture, with an optional numeric field edited through
 * plus and minus buttons and drawn as a progress bar from 0 to 6. The constructor builds the whole
 * Swing layout once. Each init call refills that same panel from the screen description and the
 * ScreenInit data, so the widgets are reused across visits. Navigation presses reach the
 * CommonActionNotifier as "Prev", "Exit" or "Next". The notifier also holds the input components
 * whose validity decides whether Next is offered, and a one-second Swing timer drives the timeout
 * ticker shown in the navigation panel.
 */
package ru.torteza.skin.smoke.content.universal.coffee;

import info.clearthought.layout.TableLayout;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;
import javax.swing.border.EmptyBorder;

import ru.torteza.app.AppEnvironment;
import ru.torteza.app.session.Session;
import ru.torteza.cash.Sum;
import ru.torteza.gui.component.ImagePanel;
import ru.torteza.gui.components.button.ClickButton;
import ru.torteza.gui.screen.content.banner.AdvHelper;
import ru.torteza.gui.utils.Scaler;
import ru.torteza.gui.utils.ScreenUtil;
import ru.torteza.gui2.keyboard.KeyboardListener;
import ru.torteza.gui2.keyboard.listener.ComplexKeyboardListener;
import ru.torteza.gui2.screen.CommonScreen;
import ru.torteza.gui2.screen.ScreenInit;
import ru.torteza.gui2.screen.ScreenListener;
import ru.torteza.gui2.screen.input.InputComponent;
import ru.torteza.gui2.screen.input.InputComponentListener;
import ru.torteza.gui2.screen.listener.SimpleRedirectListener;
import ru.torteza.gui2.screen.listener.ng.ActionNotifier;
import ru.torteza.gui2.screen.listener.ng.ButtonActionListener;
import ru.torteza.gui2.screen.listener.ng.CommonActionNotifier;
import ru.torteza.gui2.screen.textfield.InputFieldModel;
import ru.torteza.input.model.field.Field;
import ru.torteza.input.model.field.FieldType;
import ru.torteza.input.model.field.InitException;
import ru.torteza.input.model.field.numeric.NumericField;
import ru.torteza.input.model.field.text.Keyboard;
import ru.torteza.input.model.screen.Event;
import ru.torteza.input.model.screen.description.ScreenDescription;
import ru.torteza.reference.ReferenceException;
import ru.torteza.reference.ReferenceManager;
import ru.torteza.reference.adv.AdvStatisticType;
import ru.torteza.skin.smoke.BsImageStore;
import ru.torteza.skin.smoke.SmokeConstants;
import ru.torteza.skin.smoke.bundle.FontFactory;
import ru.torteza.skin.smoke.bundle.Messages;
import ru.torteza.skin.smoke.content.panel.add.coffee.MenuInfoNaviCoffeePanel;
import ru.torteza.skin.smoke.content.panel.add.coffee.TopCoffeePanel;
import ru.torteza.skin.smoke.content.universal.detail.coffee.DetailRender;
import ru.torteza.skin.smoke.factory.coffee.BsButtonFactory;
import ru.torteza.skin.smoke.gui.coffee.SugarProgressBarUI;
import ru.torteza.skin.smoke.gui.coffee.input.NumericInputComponentPG;
import ru.torteza.skin.smoke.utils.coffee.ScreenHelper;
import ru.torteza.skin.smoke.utils.coffee.ShownTimerListener;
import ru.torteza.skin.smoke.utils.coffee.TimeoutTickerListener;

public class BsInfoCoffeeIngredientsScreen implements CommonScreen {
	
	private JPanel main;
	
	private ComplexKeyboardListener keyListener;
	private CommonActionNotifier notifier = new CommonActionNotifier();
	private JLabel invitationLabel;
	private TopCoffeePanel topPanel;
	private MenuInfoNaviCoffeePanel naviPanel;
	private ClickButton incButton;
	private ClickButton decButton;
	/**
	 * Rebuilt on every init: it holds the numeric component when the screen has a field and is
	 * empty otherwise.
	 */
	private LinkedList<InputComponent> components;
	
	private NumericInputComponentPG numericComponent;
	private JLabel coffeLogo;
	private JPanel ingredientsPanel;
	private JLabel ingredientsLabel;
	
	private JLabel fieldTitle;
	private JLabel fieldLine;
	private JLabel cup;
	private JProgressBar progressBar;
	private SimpleRedirectListener redirectListener;
	private Timer timeoutTimer;
    private TimeoutTickerListener tickerListener;
	
	
	public BsInfoCoffeeIngredientsScreen(){
		createPanel();
	}

	@Override
	public void init(ScreenDescription sd, ScreenInit si) throws InitException {
		// A missing sequence fails with a NullPointerException before any widget is touched.
		if (sd.getSequence() == null) {
			throw new NullPointerException("Field sequence is not specify");
		}
		// Up to two fields are accepted, but only the first initialized field is used, and it must
		// be Numeric.
		if (sd.getSequence().getFields() != null && sd.getSequence().getFields().size()>2) {
			throw new InitException("Screen must have no more two field");
		}
		NumericField field = null;
		if (sd.getSequence().getFields() != null && !sd.getSequence().getFields().isEmpty()) {
			Field f = sd.getSequence().initFields(ScreenUtil.toModel(si.getData())).get(0);
			if (f.getType()!=FieldType.Numeric){
				throw new InitException("Field has wrong type");
			}
			field = (NumericField)f;
		}

		
		
		// The panel stays hidden while labels, icons and children are replaced, and is shown again
		// as the last step of init.
		main.setVisible(false);
		
		Messages.setLocale(si.getLocale());
		
		DetailRender.setTitleInfo(invitationLabel, sd, si);
        List<Integer> bi = new LinkedList<Integer>();
        // AdvHelper receives the empty list bi, and the same list is then reported as BannerShow
        // events.
        AdvHelper.getImageBanner(topPanel.getBanner(), si.getService(),
        		"COFFEE_INGREDIENTS_TOP",
        		topPanel.getBanner().getWidth(),
        		topPanel.getBanner().getHeight(),
        		redirectListener, null, bi, true);
        AppEnvironment.getInstance().addAdvEvent(bi, AdvStatisticType.BannerShow);
		
		ingredientsLabel.setText(Messages.getString("Screen.std.coffee.info.ingredients"));
		ScreenHelper.initNext(naviPanel.getNextButton(), sd.getButtons(), Messages.getString("button.next"));
		ScreenHelper.initButton(naviPanel.getBackButton(), sd, "Prev", Messages.getString("shell.button.main.back"));
		ScreenHelper.initButton(naviPanel.getHomeButton(), sd, "Exit", Messages.getString("shell.button.main.cancel"));
		naviPanel.getLeftInfoLabel().setText(Messages.getString("navipanel.credit"));
		// With no current keeper the right label shows a zero Sum instead of the keeper's balance.
		naviPanel.getRightInfoLabel().setText(Session.getInstance().getCurrentKeeper() == null ? new Sum(0).toString() : Session.getInstance().getCurrentKeeper().getSum().toString());
		
		
		// Clearing first keeps labels from an earlier init from piling up, because the panel
		// outlives each visit.
		ingredientsPanel.removeAll();
		
		Map<String,Object> data = si.getData();
		
		// An absent or non-list "#ingredients" value adds no labels, and list elements are cast to
		// String unchecked.
		if (data.get("#ingredients") instanceof List) {
			List<String> ings = (List<String>)data.get("#ingredients");
			for (String s: ings) {
				JLabel ing = BsButtonFactory.createIngredientLabel();
				ing.setText(s);
				ingredientsPanel.add(ing);
			}
		}
		// The icon path embeds "#drink-id" as text, so an id of 12 looks up
		// "coffee/icons/cups/display/12.png". A null result, including the "null" path produced
		// when the id is absent, falls back to default.png.
		ImageIcon icon = BsImageStore.getInstance().getIcon(
				"coffee/icons/cups/display/"+data.get("#drink-id")+".png");
		if (icon != null) {
			cup.setIcon(icon);
		} else {
			cup.setIcon(BsImageStore.getInstance().getIcon(
					"coffee/icons/cups/display/default.png"));
		}
		
		
		// All numeric controls start hidden and are shown again only when a field exists, so a
		// field-less screen shows just ingredients and the cup.
		progressBar.setVisible(false);
		decButton.setVisible(false);
		incButton.setVisible(false);
		fieldTitle.setVisible(false);
		fieldLine.setVisible(false);
		
		components = new LinkedList<InputComponent>();
		
		if (field != null) {
			// The starting value comes from the init data under the field's id, and
			// LocalFocusListeer makes every change re-run processNext.
			numericComponent = new NumericInputComponentPG(progressBar, field, si.getData().get(field.getId()), new LocalFocusListeer(), null, null);
			fieldTitle.setText(field.getTitle() == null? null:field.getTitle().toUpperCase());
			progressBar.setMinimum(0);
			// A maximum of 6 matches the ceiling LocalIncListener clamps to.
			progressBar.setMaximum(6);
			components.add(numericComponent);
			progressBar.setVisible(true);
			decButton.setVisible(true);
			incButton.setVisible(true);
			fieldTitle.setVisible(true);
			fieldLine.setVisible(true);
		}
		// The components must be set on the notifier before processNext, which reads the same
		// list.
		notifier.init();
		notifier.setComponents(components);
		
		processNext();
		
		// TimeoutTickerListener is obtained through getInstance, so this label, prefix text, sum
		// and timeout are set again on every init rather than once.
		tickerListener.setLbl(naviPanel.getLeftInfoLabel());
		tickerListener.setBeforeText(Messages.getString("navipanel.expira.in"));
		tickerListener.setChangeSum(Session.getInstance()
				.getCurrentKeeper() == null ? null : Session.getInstance().getCurrentKeeper().getSum());

		// If the reference lookup throws, the exception is swallowed and the ticker keeps whatever
		// timeout it already had.
		try {
			tickerListener.setTimeout(ReferenceManager.getInstance()
					.getPointOptions().getGuiProcessTimeout());
		} catch (ReferenceException e) {

		}
		
		timeoutTimer.start();
		
		main.setVisible(true);
	}

	@Override
	public void setListener(ScreenListener listener) {
		this.notifier.setListener(listener);
		redirectListener.setListener(listener);
	}

	@Override
	public KeyboardListener getKeyboardListener() {
		return this.keyListener;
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
	
	/**
	 * Lowers the value by one and never goes below 0. For example "3" becomes "2". An empty value,
	 * a value of 0, a negative value, one of 7 or more, or non-numeric text all become "0".
	 */
	private class LocalDecListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			String value = numericComponent.getModel().getValue();
			if (value == null || value.equals("")) {
				numericComponent.getModel().setValue("0");
			} else {
				try {
					Integer res = Integer.parseInt(value);
					// Out-of-range values are thrown into the same catch as parse failures, so
					// both reset to "0".
					if (res >= 7 || res <= 0) {
						throw new Exception();
					} else {
						numericComponent.getModel().setValue(""+(res-1));
					}
				} catch (Exception ex) {
					numericComponent.getModel().setValue("0");
				}
			}
		}
		
	}
	
	/**
	 * Raises the value by one with a ceiling of 6. For example "5" becomes "6", while "6" or "9"
	 * stays at "6". An empty value becomes "1", and negative or non-numeric text becomes "0".
	 */
	private class LocalIncListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			String value = numericComponent.getModel().getValue();
			if (value == null || value.equals("")) {
				numericComponent.getModel().setValue("1");
			} else {
				try {
					Integer res = Integer.parseInt(value);
					if (res >= 6 || res <= -1) {
						if (res < 6) {
							throw new Exception();
						} else {
							numericComponent.getModel().setValue("6");
						}
					} else {
						numericComponent.getModel().setValue(""+(res+1));
					}
				} catch (Exception ex) {
					numericComponent.getModel().setValue("0");
				}
			}
		}
		
	}
	
	/**
	 * Called once from the constructor. In the TableLayout sizes, -1 is FILL and constraint
	 * strings read "col,row" or "col1,row1,col2,row2,halign,valign".
	 */
	private void createPanel(){
		main = new ImagePanel(BsImageStore.getInstance().getImage("coffee/bg.png"), true);
		main.setLayout(new TableLayout(
				new double[]{Scaler.x(70), -1, Scaler.x(70)},
				new double[]{Scaler.y(233), -1, Scaler.y(142)}
				));
		
		topPanel = new TopCoffeePanel();
		main.add(topPanel.getPanel(), "1,0");
		
		ImagePanel content = new ImagePanel(
				BsImageStore.getInstance().getImage("coffee/elements/main_content.png"), true);
		content.setOpaque(false);
		// The content uses five columns and twelve rows. Column 3 holds the ingredient parts and
		// column 1 holds the cup, which spans rows 1 to 10.
		content.setLayout(new TableLayout(
				new double[] {Scaler.x(45),Scaler.x(465),Scaler.x(53),-1,Scaler.x(41)},
				new double[]{Scaler.y(32),Scaler.y(64),Scaler.y(35), Scaler.y(10),
						Scaler.y(15), Scaler.y(50), Scaler.y(139), Scaler.y(30),
				Scaler.y(15), Scaler.y(27), Scaler.y(200), Scaler.y(20)}
				));
		main.add(content, "1,1");
		
		naviPanel = new MenuInfoNaviCoffeePanel();
		main.add(naviPanel.getPanel(), "1,2");
		
		
		invitationLabel = BsButtonFactory.createInvitationCoffeeLabel();
		content.add(invitationLabel, "1,1,3,1,c,c");
		
		content.add(new ImagePanel(
						BsImageStore.getInstance().getImage("coffee/elements/title_shadow.png"), true),
						"1,2,3,3,c,t");	
		
		ingredientsLabel = BsButtonFactory.createIngredientTitleLabel();
		content.add(ingredientsLabel, "3,5,c,c");
		
		ingredientsPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		ingredientsPanel.setOpaque(false);
		content.add(ingredientsPanel, "3,6,f,f");	
		
		
		fieldTitle = BsButtonFactory.createCoffeeInfoFieldTitleLabel();
		content.add(fieldTitle, "3,7,c,c");
		
		fieldLine = new JLabel(
				BsImageStore.getInstance().getIcon("coffee/elements/info_title.png"));
		content.add(fieldLine, "3,8,c,c");
		
		JPanel countPanel = new JPanel(new TableLayout(
				//dec
				//pad
				//progress
				//pad
				//inc
				new double[] {TableLayout.PREFERRED, Scaler.x(10), -1, Scaler.x(6), TableLayout.PREFERRED},
				new double[] {Scaler.y(0), Scaler.y(26), -1}
				));
		countPanel.setOpaque(false);
		
		content.add(countPanel, "3,10,f,f");
		progressBar = new JProgressBar();
		progressBar.setUI(new SugarProgressBarUI(
				FontFactory.getInstance().createGothamFont(27),
				SmokeConstants.textColorGray3));
		progressBar.setOpaque(false);
		progressBar.setBorder(new EmptyBorder(0, Scaler.x(10), 0, Scaler.x(10)));
		// The bar spans column 2 over rows 1 and 2 of countPanel, while the buttons sit only in
		// row 2, and row 0 has zero height.
		countPanel.add(progressBar, "2,1,2,2");
		
		incButton = BsButtonFactory.createSugarPlusButton();
		incButton.addActionListener(new LocalIncListener());
		countPanel.add(incButton, "4,2,c,t");
		
		decButton = BsButtonFactory.createSugarMinusButton();
		decButton.addActionListener(new LocalDecListener());
		countPanel.add(decButton, "0,2,c,t");
		
		// These action names match the ones init passes to ScreenHelper.initButton, so labels and
		// actions refer to the same buttons.
		naviPanel.getBackButton().addActionListener(new ButtonActionListener("Prev", notifier));
		naviPanel.getHomeButton().addActionListener(new ButtonActionListener("Exit", notifier));
		naviPanel.getNextButton().addActionListener(new ButtonActionListener("Next", notifier));
		
		keyListener = new ComplexKeyboardListener(naviPanel.getNextButton(), naviPanel.getHomeButton());
		keyListener.setActionNotifier(notifier);
		
		// This icon is only a placeholder, because init always replaces it.
		cup = new JLabel(BsImageStore.getInstance().getIcon(
				"coffee/cups/display/default.png"));
		// The bottom border of 43 scaled pixels lifts the bottom-aligned cup above the lower edge
		// of its cell span.
		cup.setBorder(BorderFactory.createEmptyBorder(0, Scaler.x(2), Scaler.y(43), 0));
		content.add(cup, "1,1,1,10,c,b");
		
		redirectListener = new SimpleRedirectListener();
		
		tickerListener = TimeoutTickerListener.getInstance();
		timeoutTimer = new Timer(1000, tickerListener);
		// The timer runs only while the panel is in the shell.
		main.addHierarchyListener(new ShownTimerListener(timeoutTimer));
	}
	
	private class LocalFocusListeer implements InputComponentListener {

		@Override
		public void onSelect(InputComponent component, InputFieldModel model,
				Keyboard keyboard) {
			
		}

		@Override
		public void onChange() {
			processNext();
		}
		
	}
	
	/**
	 * Next is shown and enabled only when every component reports isValid. With an empty list, res
	 * stays true and Next is offered.
	 */
	private void processNext() {
		boolean res = true;
		for (InputComponent c: components) {
			res &= c.isValid();
		}
		naviPanel.getNextButton().setEnabled(res);
		naviPanel.getNextButton().setVisible(res);
	}


}
