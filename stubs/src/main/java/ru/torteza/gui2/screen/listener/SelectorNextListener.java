// Stand-in for the kiosk host's class ru.torteza.gui2.screen.listener.SelectorNextListener (the host program can't be had).
package ru.torteza.gui2.screen.listener;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JButton;

import org.apache.log4j.Logger;

import ru.torteza.gui2.screen.ComboBoxItem;
import ru.torteza.gui2.screen.ScreenListener;
import ru.torteza.input.model.field.selector.SelectorField;

/** A pick on a selector goes on at once: "Next" with the chosen item as the selector field's value. */
public class SelectorNextListener implements SelectorListener {
    private static final Logger log = Logger.getLogger(SelectorNextListener.class);
    private ScreenListener listener;
    private SelectorField selectorField;

    public void setListener(ScreenListener listener) {
        this.listener = listener;
    }

    public void setSelectorField(SelectorField selectorField) {
        this.selectorField = selectorField;
    }

    public void onSelect(ComboBoxItem item, JButton button) {
        if (item == null || selectorField == null || listener == null) {
            log.warn("Selection dropped: no item, selector field or screen listener");
            return;
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        item.putData(selectorField, data);
        listener.onAction("Next", data, null);
    }
}
