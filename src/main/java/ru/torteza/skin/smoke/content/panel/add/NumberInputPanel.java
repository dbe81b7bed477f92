/*
 * Input row for a numeric field. It shows the base view label and binds a NumericInputComponentI
 * to it with the given field, initial value and listener. The info button is taken from the input
 * text panel when one is present, and getModel forwards to the component's model.
 */
package ru.torteza.skin.smoke.content.panel.add;

import javax.swing.JLabel;

import org.beryl.gui.widgets.Button;
import org.beryl.gui.widgets.Panel;

import ru.torteza.gui2.screen.input.InputComponent;
import ru.torteza.gui2.screen.input.InputComponentListener;
import ru.torteza.gui2.screen.input.NumericInputComponentI;
import ru.torteza.gui2.screen.textfield.InputFieldModel;
import ru.torteza.input.model.field.numeric.NumericField;

public class NumberInputPanel extends InputPanel {
    private NumericInputComponentI numInputComponent;

    public NumberInputPanel(Panel npanel, NumericField field, Object value,
                    InputComponentListener listener) throws Exception{
        super(npanel);

        // Listeners are cleaned off the shared label before the component is built on it.
        view.cleanListeners();
        view.getWidget().setVisible(true);
        numInputComponent = new NumericInputComponentI((JLabel) view.getWidget(), field,
            value, listener, null, null);
        Button iButton =  Button.findOptionWidgetInParent("infoButton", inputTextPanel);
        if (iButton != null){
            infoButton = iButton;
        }
    }

    @Override
    public InputComponent getInputComponent() {
        return numInputComponent;
    }

    public InputFieldModel getModel(){
        return numInputComponent.getModel();
    }
}
