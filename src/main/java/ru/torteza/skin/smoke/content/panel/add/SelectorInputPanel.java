/*
 * Input row for a selector field. It hides the view label and shows and enables the combo box that
 * InputPanel hid. It then binds a SelectorInputComponent to the combo box with the field, initial
 * value, listener and a height scaled by Scaler. The info button is taken from the input text
 * panel when present.
 */
package ru.torteza.skin.smoke.content.panel.add;

import javax.swing.JComboBox;

import org.beryl.gui.widgets.Button;
import org.beryl.gui.widgets.Panel;

import ru.torteza.gui.utils.Scaler;
import ru.torteza.gui2.screen.input.InputComponent;
import ru.torteza.gui2.screen.input.InputComponentListener;
import ru.torteza.gui2.screen.input.SelectorInputComponent;
import ru.torteza.input.model.field.selector.SelectorField;

public class SelectorInputPanel extends InputPanel {
    private SelectorInputComponent selectorInputComponent;

    public SelectorInputPanel(Panel npanel, SelectorField field, Object value,
                                 InputComponentListener listener) throws Exception{
        super(npanel);
        view.cleanListeners();
        view.getWidget().setVisible(false);
        // viewComboBox is used without a null check, so the layout must contain viewInputComboBox
        // for this row.
        viewComboBox.cleanListeners();
        viewComboBox.getWidget().setVisible(true);
        viewComboBox.getWidget().setEnabled(true);
        selectorInputComponent = new SelectorInputComponent((JComboBox) viewComboBox.getWidget(), field,
            value, listener, Scaler.y(40));
        Button iButton =  Button.findOptionWidgetInParent("infoButton", inputTextPanel);
        if (iButton != null){
            infoButton = iButton;
        }
    }

    @Override
    public InputComponent getInputComponent() {
        return selectorInputComponent;
    }

}
