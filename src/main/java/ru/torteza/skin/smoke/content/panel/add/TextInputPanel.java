/*
 * Input row for a text field, built the same way as the numeric row. It cleans and shows the view
 * label and binds a TextInputComponentI to it with the field, initial value and listener. It takes
 * the info button from the input text panel when present, and getModel forwards to that
 * component's model.
 */
package ru.torteza.skin.smoke.content.panel.add;

import javax.swing.JLabel;

import org.beryl.gui.widgets.Button;
import org.beryl.gui.widgets.Panel;

import ru.torteza.gui2.screen.input.InputComponent;
import ru.torteza.gui2.screen.input.InputComponentListener;
import ru.torteza.gui2.screen.input.TextInputComponentI;
import ru.torteza.gui2.screen.textfield.InputFieldModel;
import ru.torteza.input.model.field.text.TextField;

public class TextInputPanel extends InputPanel{
    private TextInputComponentI textInputComponent;

    public TextInputPanel(Panel npanel, TextField field, Object value,
                          InputComponentListener listener) throws Exception{
        super(npanel);

        view.cleanListeners();
        view.getWidget().setVisible(true);
        textInputComponent = new TextInputComponentI((JLabel) view.getWidget(), field,
            value, listener, null, null);
        Button iButton =  Button.findOptionWidgetInParent("infoButton", inputTextPanel);
        if (iButton != null){
            infoButton = iButton;
        }
    }

    @Override
    public InputComponent getInputComponent() {
        return textInputComponent;
    }

    public InputFieldModel getModel(){
        return textInputComponent.getModel();
    }
}
