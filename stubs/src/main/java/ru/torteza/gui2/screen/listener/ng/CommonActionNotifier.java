// Stand-in for the kiosk host's class ru.torteza.gui2.screen.listener.ng.CommonActionNotifier (the host program can't be had).
package ru.torteza.gui2.screen.listener.ng;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ru.torteza.gui2.screen.input.InputComponent;

/**
 * Holds the screen's input components: an action hands on the values they put into a new map,
 * and "Next" goes on only when every component is valid.
 */
public class CommonActionNotifier extends SimpleActionNotifier {
    private List<InputComponent> components = new ArrayList<InputComponent>();

    public void setComponents(List<InputComponent> components) {
        this.components = components != null ? components : new ArrayList<InputComponent>();
    }

    @Override
    public void init() {
        components = new ArrayList<InputComponent>();
    }

    @Override
    protected boolean canGoOn() {
        for (InputComponent c : components) {
            if (c != null && !c.isValid()) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected Map<String, Object> getData() {
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        for (InputComponent c : components) {
            if (c != null) {
                c.putData(data);
            }
        }
        return data;
    }
}
