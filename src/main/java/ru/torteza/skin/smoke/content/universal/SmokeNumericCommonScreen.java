/*
 * Builds a single-field entry screen for a numeric or letter value, with a digital keyboard,
 * commission and minimum-sum labels, help text and a next button tied to the field's validator.
 * The constructors find the widgets and create the NumericActionNotifier and keyboard listener.
 * init reads the first field of the description, creates the matching input panel, and connects
 * its model to the keyboard listener, the notifier, the next button and a request forwarder.
 * setListener hands the outside listener both to the notifier and to that forwarder.
 */
package ru.torteza.skin.smoke.content.universal;

import java.text.MessageFormat;

import javax.swing.JLabel;

import org.beryl.gui.Widget;
import org.beryl.gui.widgets.Label;
import org.beryl.gui.widgets.Panel;

import ru.torteza.app.ProblemNotifier;
import ru.torteza.cash.Sum;
import ru.torteza.gui.components.button.ClickButton;
import ru.torteza.gui.utils.FieldUtil;
import ru.torteza.gui.utils.ScreenUtil;
import ru.torteza.gui2.keyboard.KeyboardListener;
import ru.torteza.gui2.keyboard.listener.SimpleKeyboardListener;
import ru.torteza.gui2.screen.ScreenAdapter;
import ru.torteza.gui2.screen.ScreenInit;
import ru.torteza.gui2.screen.ScreenListener;
import ru.torteza.gui2.screen.listener.ng.ButtonActionListener;
import ru.torteza.gui2.screen.listener.ng.NumericActionNotifier;
import ru.torteza.gui2.screen.textfield.InputFieldModel;
import ru.torteza.gui2.screen.textfield.RequestFieldListener;
import ru.torteza.gui2.screen.textfield.ValidateUpdaterListener;
import ru.torteza.input.model.StoreHelper;
import ru.torteza.input.model.field.FieldType;
import ru.torteza.input.model.field.IdentityField;
import ru.torteza.input.model.field.InitException;
import ru.torteza.input.model.field.numeric.NumericField;
import ru.torteza.input.model.field.text.TextField;
import ru.torteza.input.model.screen.description.ScreenDescription;
import ru.torteza.service.comission.Commission;
import ru.torteza.skin.smoke.bundle.Messages;
import ru.torteza.skin.smoke.content.components.DigitalKeyboard;
import ru.torteza.skin.smoke.content.panel.add.InputPanel;
import ru.torteza.skin.smoke.content.panel.add.NumberInputPanel;
import ru.torteza.skin.smoke.content.panel.add.TextInputPanel;
import ru.torteza.skin.smoke.utils.AdvHelper;
import ru.torteza.skin.smoke.utils.ButtonHelper;
import ru.torteza.skin.smoke.utils.DataHelper;
import ru.torteza.skin.smoke.utils.LocalizeHelper;
import ru.torteza.skin.smoke.utils.StringUtils;

public class SmokeNumericCommonScreen extends BaseScreen {

	/**
	 * Model of the entered value, taken from the number or text input panel built in init; the key
	 * listener and the notifier both receive it.
	 */
	protected InputFieldModel model;
	/**
	 * Set by setListener and read by LocalScreenListener each time a request arrives.
	 */
	protected ScreenListener screenListener;

	protected InputPanel inputPanel;
	protected SimpleKeyboardListener keyListener;
	protected DigitalKeyboard digitalKeyboard;
	protected JLabel helpLabel;

	private Label comissionLabel;
	private Label minSumLabel;
	private Panel comissionPanel;

	public SmokeNumericCommonScreen() throws Exception {

		this("NumberCommonScreen",false);
	}
	

	public SmokeNumericCommonScreen(String screenKey) throws Exception {
		super(screenKey);		

		// A next button from the layout is preferred and hides the navigation bar's own next
		// button; without one, the navigation button is used and shown.
		if(nextButton==null){
			nextButton = (ClickButton) Widget.findComponentInParent("nextButton", contentPanel);
		}
		
		helpLabel = (JLabel) Widget.findOptionComponentInParent("helpLabel", contentPanel);
		
		if(nextButton == null){
			nextButton = navigationButtonScreen.getNextButton();
			navigationButtonScreen.setNextButtonVisible(true);
		}else{
			navigationButtonScreen.setNextButtonVisible(false);
		}
		// Replaces the button's listeners with one that sends Next to whatever notifier is set at
		// this point.
		if(nextButton!=null)
			ButtonHelper.clearListenersButton(nextButton, new ButtonActionListener("Next", notifier));
		
		mainPanel.setVisible(true);
	}

	public SmokeNumericCommonScreen(String localScreenKey, Boolean keyGlobal ) throws Exception {
		// The local key is used only when keyGlobal is true; the default constructor passes false,
		// so it loads NumberCommonScreen.
		this(keyGlobal.booleanValue() ? localScreenKey : "NumberCommonScreen");
		
		// The NumericActionNotifier, key listener, digital keyboard and commission widgets set
		// here are what init, setListener and getKeyboardListener use.
		notifier = new NumericActionNotifier();
		navigationButtonScreen.addExitActionListener(new ButtonActionListener("Exit", notifier),true);
		navigationButtonScreen.addBackActionListener(new ButtonActionListener("Prev", notifier), true);
		keyListener = new SimpleKeyboardListener();
		digitalKeyboard = new DigitalKeyboard(contentPanel);
		digitalKeyboard.addKeyboardListener(keyListener);

		comissionPanel = (Panel) Widget.findWidgetInParent("comissionPanel",	contentPanel);
		comissionLabel = (Label) Widget.findWidgetInParent("comissionLabel",	contentPanel);
		minSumLabel = (Label) Widget.findWidgetInParent("minSumLabel",	contentPanel);
		
		
		mainPanel.setVisible(true);
	}


	/**
	 * Runs only the base init and the content next-button setup, reporting any error instead of
	 * throwing it.
	 */
	protected void initBase(ScreenDescription sd, ScreenInit si){

		try{
			super.init(sd, si);
			
			initContentNextButton();

		}catch(Exception ex){
			ProblemNotifier.notifyError(ex);
		}
	}
	
	private void initCommissionLabel( Commission commission ){

		try{
			if (commission==null){
				comissionLabel.getWidget().setVisible(false);
				return;
			}

			String comString = LocalizeHelper.safeLocalize(comissionLabel);
			String comValueString = "";
			
			// The text depends on which parts are positive. With percent 2 and a fixed sum above
			// zero, the percentfix message gets both values. Percent alone uses the percent
			// message. A fixed sum alone is shown as formatted money. Neither leaves the string
			// empty, which hides the label.
			if(commission.getFixedValue().getSum()>0 && commission.getPercentValue()>0){
				comValueString = MessageFormat.format(Messages.getString("Screen.std.comission.screen.step.percentfix"), commission.getPercentValue(),StringUtils.setSumText(commission.getFixedValue()) ); 
			}else
			if( commission.getPercentValue()>0){
				comValueString = MessageFormat.format(Messages.getString("Screen.std.comission.screen.step.percent"), commission.getPercentValue()); 
			}else
			if(commission.getFixedValue().getSum()>0){
				comValueString  = StringUtils.setSumText(commission.getFixedValue());  
			}

			if(!comValueString.isEmpty()){
				comissionLabel.setProperty("text",comString+" "+ comValueString);
				comissionLabel.getWidget().setVisible(true);
			}else{
				comissionLabel.setProperty("text","");
				comissionLabel.getWidget().setVisible(false);
			}
			
			JLabel label = (JLabel)comissionLabel.getWidget();
			// Fits the text to the label's preferred width when that is positive, else to its
			// current width.
			ButtonHelper.setTextOnLabel(label, label.getText(), label.getPreferredSize()!=null && label.getPreferredSize().width >0 ? label.getPreferredSize().width : label.getSize().width, null);

			comissionLabel.getWidget().revalidate();

		}catch(Exception ex){
			// Errors are reported and swallowed, so a label problem does not stop init.
			ProblemNotifier.notifyError(ex);
		}
		
	}	
	
	/**
	 * A null minimum hides the label; otherwise the localized prefix is followed by the formatted
	 * sum, and visibility is not changed on this path.
	 */
	protected void initMinSumLabel( Sum minSum ){

		try{
			if (minSum==null){
				minSumLabel.getWidget().setVisible(false);
				return;
			}

			minSumLabel.setProperty("text", LocalizeHelper.safeLocalize(minSumLabel)+" "+ StringUtils.setSumText(minSum));
			
			JLabel label = (JLabel)minSumLabel.getWidget();
			ButtonHelper.setTextOnLabel(label, label.getText(), label.getPreferredSize()!=null && label.getPreferredSize().width >0 ? label.getPreferredSize().width : label.getSize().width, null);
			
			minSumLabel.getWidget().revalidate();

		}catch(Exception ex){
			ProblemNotifier.notifyError(ex);
		}
	}	

	
	@Override
	public void init(ScreenDescription sd, ScreenInit si) throws InitException {
		super.init(sd, si);

		throwInitFieldException(sd);

		// Only the first field of the sequence is used, initialised from the screen data; it must
		// be Numeric or Letter, and a Letter field is handled as a TextField.
		IdentityField field = sd.getSequence().initFields(ScreenUtil.toModel(si.getData())).get(0);

		if (field.getType() != FieldType.Numeric && field.getType() != FieldType.Letter)
			throw new InitException("Field has wrong type");

		Commission currentCommission =null;

		try {

			TextField textField = null; 

			AdvHelper.loadBannerPanel(bannerPanel, si.getService(), serviceRedirectListener, true, "NUMERIC", "TOP");
		
			initContentNextButton();

			// The main panel stays hidden while the inputs are built and is shown again only at
			// the end, so any failure, rethrown below as InitException, leaves it hidden.
			mainPanel.setVisible(false);
			
			//set comission
			currentCommission = DataHelper.selectMaxPrioritetCommission(si, si.getData().get("keeper-sum") );
			
			// The commission is the one DataHelper selects from si with the keeper-sum data value;
			// it and the service's minimum sum fill their labels before the commission panel is
			// revalidated.
			initCommissionLabel(currentCommission);
			initMinSumLabel(si.getService().getMinSum());

			comissionPanel.getWidget().revalidate();
			
			String help;

			if ( field.getType() == FieldType.Numeric ) {
				
				NumericField nf = (NumericField) field;				

				// The input starts from the data value stored under the field's id. Its model
				// forwards requests to screenListener through LocalScreenListener and, when a next
				// button exists, also feeds a validator listener bound to that button.
				inputPanel = new NumberInputPanel(contentPanel, nf, si.getData().get(field.getId()), new LocalFocusListeer(SmokeNumericCommonScreen.this));
				model = ((NumberInputPanel) inputPanel).getModel();
				
				model.addListener(new RequestFieldListener(new LocalScreenListener(SmokeNumericCommonScreen.this)));

				inputPanel.setViewTitleText(nf.getTitle());

				if(nextButton != null) model.addListener( new ValidateUpdaterListener(nextButton, nf.getValidator()) );
				
				help = processHelp(nf.getHelp(),si );

			} else {

				TextField tf = (TextField) field;
				// textField stays null for numeric fields, so the notifier gets a null field and
				// no keyboard layout is applied.
				textField = tf;
				
				inputPanel = new TextInputPanel(contentPanel, (TextField) field, si.getData().get(field.getId()), new LocalFocusListeer(SmokeNumericCommonScreen.this));
				model = ((TextInputPanel) inputPanel).getModel();

				model.addListener(new RequestFieldListener(new LocalScreenListener(SmokeNumericCommonScreen.this)));

				inputPanel.setViewTitleText(tf.getTitle());

				if(nextButton != null) model.addListener(new ValidateUpdaterListener(nextButton, tf.getValidator()));

				help = processHelp(tf.getHelp(),si );
			}

			if(helpLabel!= null) helpLabel.setText(help);
			
			inputPanel.setInfoButtonVisible(false);

			// Sets the next button's starting state from whether the current input is valid.
			if(nextButton != null) nextButton.setEnabled(inputPanel.getInputComponent().isValid());

			
			// Digital keyboard presses reach this model through keyListener; notifier.init runs
			// before the field and model are handed to the notifier.
			keyListener.setModel(model);


			notifier.init();
			
			((NumericActionNotifier)notifier).setField(textField);
			((NumericActionNotifier)notifier).setModel(model);

			// only text fields carry a keyboard layout
			if(textField != null) digitalKeyboard.init(textField.getKeyboard());
			
			mainPanel.setVisible(true);

		} catch (Exception ex) {
				throw new InitException(ex);
		}
	}

	@Override
	public void setListener(ScreenListener listener) {
		// Requests that arrive before this call are dropped, because LocalScreenListener checks
		// screenListener for null when each request comes in.
		this.screenListener = listener;
		((NumericActionNotifier)notifier).setListener(listener);
	}

	@Override
	public KeyboardListener getKeyboardListener() {
		return keyListener;
	}

	/**
	 * Formats the help as HTML, fills its template from the screen data and passes it through
	 * FieldUtil.getHelp. It then replaces $min_sum_purchase and $max_sum_purchase with the
	 * service's formatted minimum and maximum sums.
	 */
	protected String processHelp( String help , ScreenInit si){
		
		help=  FieldUtil.getHelp(StoreHelper.processHelpTemplate(StringUtils.formateHTMLWithoutN(help), si.getData())); 
		
		help = help.replace("$min_sum_purchase", StringUtils.setSumText(si.getService().getMinSum()));
		help = help.replace("$max_sum_purchase", StringUtils.setSumText(si.getService().getMaxSum()));
		
		return help;
	}
	
	/**
	 * Inner listener that forwards each request to the enclosing screen's current screenListener;
	 * its constructor argument is not stored.
	 */
	public class LocalScreenListener extends ScreenAdapter {

		protected LocalScreenListener( SmokeNumericCommonScreen commonScreen) {
		}

		@Override
		public void onRequest(String request) {
			if (screenListener != null) screenListener.onRequest(request);
		}
	}
}
