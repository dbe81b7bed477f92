// Stand-in for the kiosk host's class ru.torteza.gui2.screen.input.InputComponentListener (the host program can't be had).
package ru.torteza.gui2.screen.input;

import ru.torteza.gui2.screen.textfield.InputFieldModel;
import ru.torteza.input.model.field.text.Keyboard;

/** The screen's side of its input components. */
public interface InputComponentListener {

    /** The component took the focus; keys should now go to its model, with the keyboard it asks for. */
    void onSelect(InputComponent component, InputFieldModel model, Keyboard keyboard);

    /** The component's value changed. */
    void onChange();
}
