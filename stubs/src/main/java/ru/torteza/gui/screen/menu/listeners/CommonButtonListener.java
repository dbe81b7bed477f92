// Stand-in for the kiosk host's class ru.torteza.gui.screen.menu.listeners.CommonButtonListener (the host program can't be had).
package ru.torteza.gui.screen.menu.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Set;

import javax.swing.JComponent;

import ru.torteza.gui.screen.menu.MenuLayerListener;
import ru.torteza.reference.menu.MenuItem;
import ru.torteza.reference.service.ServiceType;

/**
 * Listener of a menu layer's service and group buttons: the button's "item" client property (a
 * MenuItem or a ServiceType) goes to every layer listener as a chosen item or an opened group.
 */
public class CommonButtonListener implements ActionListener {

    private final Set<MenuLayerListener> listeners;

    public CommonButtonListener(Set<MenuLayerListener> listeners) {
        this.listeners = listeners;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Object item = ((JComponent) e.getSource()).getClientProperty("item");
        for (MenuLayerListener l : listeners) {
            if (item instanceof MenuItem) {
                l.onMenuItem((MenuItem) item, null);
            } else if (item instanceof ServiceType) {
                l.onGroup((ServiceType) item);
            }
        }
    }
}
