/*
 * Input row that presents a selector field as two check boxes. It hides the view label and shows
 * and enables the left and right boxes that InputPanel hid. It hands both boxes to
 * SelectorToCheckBoxInputComponent with the field, value and listener. The info button is taken
 * from the input text panel when present.
 */
package ru.torteza.skin.smoke.content.panel.add;

import java.util.LinkedList;
import java.util.List;

import javax.swing.JCheckBox;

import org.beryl.gui.widgets.Button;
import org.beryl.gui.widgets.Panel;

import ru.torteza.gui2.screen.input.InputComponent;
import ru.torteza.gui2.screen.input.InputComponentListener;
import ru.torteza.input.model.field.selector.SelectorField;
import ru.torteza.skin.smoke.gui.input.SelectorToCheckBoxInputComponent;

public class SelectorToCheckBoxInputPanel extends InputPanel {
    private SelectorToCheckBoxInputComponent selectorToCheckBoxInputComponent;

    public SelectorToCheckBoxInputPanel(Panel npanel, SelectorField field, Object value,
                                        InputComponentListener listener) throws Exception {
        super(npanel);
        view.cleanListeners();
        view.getWidget().setVisible(false);
        // Both check boxes are used without null checks, so the layout must define
        // viewInputCheckBoxLeft and viewInputCheckBoxRight.
        checkBoxOne.cleanListeners();
        checkBoxOne.getWidget().setVisible(true);
        checkBoxOne.getWidget().setEnabled(true);
        checkBoxTwo.cleanListeners();
        checkBoxTwo.getWidget().setVisible(true);
        checkBoxTwo.getWidget().setEnabled(true);
        // The component receives the left box first and the right box second.
        List<JCheckBox> checkBoxList = new LinkedList<>();
        checkBoxList.add((JCheckBox) checkBoxOne.getWidget());
        checkBoxList.add((JCheckBox) checkBoxTwo.getWidget());
        selectorToCheckBoxInputComponent = new SelectorToCheckBoxInputComponent(checkBoxList, field, value, listener);
        Button iButton =  Button.findOptionWidgetInParent("infoButton", inputTextPanel);
        if (iButton != null){
            infoButton = iButton;
        }
        // Revalidating and repainting make the panel show the visibility changes made above.
        panel.getWidget().revalidate();
        panel.getWidget().repaint();
    }

    @Override
    public InputComponent getInputComponent() {
        return selectorToCheckBoxInputComponent;
    }
}
