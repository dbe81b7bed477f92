/*
 * Turns the label widget of the inherited view into an autocomplete input: the constructor resets
 * the label and wraps it in an AutoCompleteComponentB, which then serves as the panel's input
 * component and supplies its field model.
 */
package ru.torteza.skin.smoke.content.panel.add;

import javax.swing.JLabel;

import org.beryl.gui.widgets.Button;
import org.beryl.gui.widgets.Panel;

import ru.torteza.gui2.screen.input.AutoCompleteComponentB;
import ru.torteza.gui2.screen.input.InputComponent;
import ru.torteza.gui2.screen.input.InputComponentListener;
import ru.torteza.gui2.screen.textfield.InputFieldModel;
import ru.torteza.input.model.field.autocomplete.AutoCompleteField;

public class AutoCompleteInputPanel extends InputPanel {

	private AutoCompleteComponentB autoCompleteComponent;

	public AutoCompleteInputPanel(Panel npanel,
			AutoCompleteField autoCompleteField, Object value,
			InputComponentListener listener) throws Exception{
		super(npanel);

		// Сначала удаляем всех слушателей
		view.cleanListeners();

		// The view's widget must be a JLabel; it is stripped of child components and text and
		// forced visible and enabled before the component is built on it.
		JLabel label = (JLabel) view.getWidget();
		label.removeAll();
		label.setText("");
		label.setVisible(true);
		label.setEnabled(true);

		autoCompleteComponent = new AutoCompleteComponentB(label,
				autoCompleteField, value, listener, null, null, null);

		Button iButton = Button.findOptionWidgetInParent("infoButton",
				inputTextPanel);
		// The inherited info button is kept when no infoButton widget is found in inputTextPanel.
		if (iButton != null) {
			infoButton = iButton;
		}
	}

	@Override
	public InputComponent getInputComponent() {
		return autoCompleteComponent;
	}

	public InputFieldModel getModel() {
		return autoCompleteComponent.getModel();
	}

}
