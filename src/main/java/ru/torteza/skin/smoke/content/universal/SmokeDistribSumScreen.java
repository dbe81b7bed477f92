/*
 * Entry screen for one part of a distributed payment. It reuses the numeric screen but swaps in a
 * NumberInputPanel bound to the first field. It shows the input sum and the minimum from the
 * screen data, and turns the Next button into a PayPart action. While the screen is open,
 * updateData refreshes the remaining sum and whether PayPart may be pressed.
 */
package ru.torteza.skin.smoke.content.universal;

import java.util.Map;

import javax.swing.JLabel;

import org.beryl.gui.Widget;

import ru.torteza.cash.Sum;
import ru.torteza.gui.utils.ScreenUtil;
import ru.torteza.gui2.screen.CommonDynamicScreen;
import ru.torteza.gui2.screen.ScreenInit;
import ru.torteza.gui2.screen.listener.ng.ButtonActionListener;
import ru.torteza.gui2.screen.listener.ng.NumericActionNotifier;
import ru.torteza.gui2.screen.textfield.RequestFieldListener;
import ru.torteza.input.model.field.InitException;
import ru.torteza.input.model.field.numeric.NumericField;
import ru.torteza.input.model.screen.description.ScreenDescription;
import ru.torteza.skin.smoke.bundle.Messages;
import ru.torteza.skin.smoke.content.panel.add.NumberInputPanel;
import ru.torteza.skin.smoke.utils.ButtonHelper;
import ru.torteza.skin.smoke.utils.StringUtils;

public class SmokeDistribSumScreen extends SmokeNumericCommonScreen implements CommonDynamicScreen {

    /**
     * Field initializers run after the superclass constructor, so contentPanel is already built
     * when these labels are looked up.
     */
    private JLabel sumInputValueLabel = Widget.findOptionComponentInParent("sumInputValueLabel", contentPanel);
    private JLabel sumRemainderValueLabel = Widget.findOptionComponentInParent("sumRemainderValueLabel", contentPanel);

    private NumericField numericField;

    public SmokeDistribSumScreen() throws Exception{
        super("DistribSumScreen", true);
    }

    @Override
    public void init(ScreenDescription sd, ScreenInit si) throws InitException{
        super.init(sd, si);
        try {
            inputPanel.setViewTitleText(Messages.getString("Screen.distrib.sum.pay"));

            // Only values that are Sum instances are shown; a missing key or any other type leaves
            // the label untouched.
            Object data = si.getData().get("#distrib-input");
            if (data instanceof Sum) {
                StringUtils.setSumText(sumInputValueLabel, (Sum) data);
            }

            data = si.getData().get("#distrib-min");
            if (data instanceof Sum) {
                initMinSumLabel((Sum) data);
            }

            numericField = (NumericField) sd.getSequence().initFields(ScreenUtil.toModel(si.getData())).get(0);

            // The panel starts from the value stored in the screen data under the field id. Its
            // model becomes the one that the keyboard listener and notifier below also use.
            inputPanel = new NumberInputPanel(contentPanel, numericField, si.getData().get(numericField.getId()), new BaseScreen.LocalFocusListeer(this));
            model = ((NumberInputPanel) inputPanel).getModel();
            model.addListener(new RequestFieldListener(new LocalScreenListener(this)));

            inputPanel.setViewTitleText(numericField.getTitle());

            if (helpLabel != null) {
                helpLabel.setText(processHelp(numericField.getHelp(), si));
            }

            inputPanel.setInfoButtonVisible(false);

            // PayPart starts enabled only if the input component is valid. The button's old
            // listeners are replaced by one that sends PayPart through the notifier.
            if (nextButton != null) {
                nextButton.setEnabled(inputPanel.getInputComponent().isValid());
                ButtonHelper.clearListenersButton(nextButton, new ButtonActionListener("PayPart", notifier));
                ButtonHelper.initButton(nextButton, sd, "PayPart");
            }
            keyListener.setModel(model);
            notifier.init();
            ((NumericActionNotifier) notifier).setField(numericField);
            ((NumericActionNotifier) notifier).setModel(model);
            // The field's own value is applied last, once the keyboard listener and the notifier
            // share this model.
            model.setValue(numericField.getValue());
        } catch (Exception ex) {
            throw new InitException(ex);
        }
    }

    @Override
    public void updateData(Map<String, Object> data) {
        if (data != null) {
            if (data.containsKey("#distrib-rest")) {
                Object d =  data.get("#distrib-rest");
                if (d instanceof Sum){
                    StringUtils.setSumText(sumRemainderValueLabel, (Sum) d);
                }
            }

            // PayPart is enabled only when the flag is true and the current model value passes the
            // field validator, so a true flag with an invalid amount keeps it disabled. Absent
            // keys or values of another type change nothing.
            if (data.containsKey("#distrib-can-pay") && nextButton != null) {
                Object d =  data.get("#distrib-can-pay");
                if (d instanceof Boolean){
                    nextButton.setEnabled((Boolean)d && numericField.getValidator().validate(model.getValue()));
                }
            }
        }
    }
}
