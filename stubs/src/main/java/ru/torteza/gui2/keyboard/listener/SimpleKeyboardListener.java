// Stand-in for the kiosk host's class ru.torteza.gui2.keyboard.listener.SimpleKeyboardListener (the host program can't be had).
package ru.torteza.gui2.keyboard.listener;

import ru.torteza.gui2.keyboard.KeyboardListener;
import ru.torteza.gui2.screen.textfield.InputFieldModel;

/** Types the keys into one field model. */
public class SimpleKeyboardListener implements KeyboardListener {
    protected InputFieldModel model;

    public void setModel(InputFieldModel model) {
        this.model = model;
    }

    public void onKeyPress(char ch) {
        if (model != null) {
            model.addChar(ch);
        }
    }

    public void onClear() {
        if (model != null) {
            model.clear();
        }
    }

    public void onClearLast() {
        if (model != null) {
            model.clearLast();
        }
    }
}
