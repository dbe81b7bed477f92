// Stand-in for the kiosk host's class ru.torteza.gui2.keyboard.letter.RotateKeyboardListener (the host program can't be had).
package ru.torteza.gui2.keyboard.letter;

import java.util.ArrayList;
import java.util.List;

import ru.torteza.gui2.keyboard.listener.SimpleKeyboardListener;
import ru.torteza.gui2.screen.input.InputComponent;

/**
 * Types the keys into the model of the active one of several input components; Tab or Enter
 * moves the focus on to the next component (round), which then makes itself the active one.
 */
public class RotateKeyboardListener extends SimpleKeyboardListener {
    private List<InputComponent> components = new ArrayList<InputComponent>();
    private InputComponent activeComponent;

    public void setComponents(List<InputComponent> components) {
        this.components = components != null ? components : new ArrayList<InputComponent>();
    }

    public void setActiveComponent(InputComponent activeComponent) {
        this.activeComponent = activeComponent;
    }

    @Override
    public void onKeyPress(char ch) {
        if (ch == '\t' || ch == '\n') {
            rotate();
        } else {
            super.onKeyPress(ch);
        }
    }

    private void rotate() {
        List<InputComponent> present = new ArrayList<InputComponent>();
        for (InputComponent c : components) {
            if (c != null) {
                present.add(c);
            }
        }
        if (!present.isEmpty()) {
            int next = (present.indexOf(activeComponent) + 1) % present.size();
            present.get(next).getFocus();
        }
    }
}
