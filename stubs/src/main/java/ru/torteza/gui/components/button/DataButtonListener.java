// Stand-in for the kiosk host's interface ru.torteza.gui.components.button.DataButtonListener (the host program can't be had).
package ru.torteza.gui.components.button;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

/** A button listener that is handed the data the clicked button carries as its "item" property. */
public interface DataButtonListener<T> extends ActionListener {

    void update(T data);

    @Override
    @SuppressWarnings("unchecked")
    default void actionPerformed(ActionEvent e) {
        if (e.getSource() instanceof JComponent) {
            update((T) ((JComponent) e.getSource()).getClientProperty("item"));
        }
    }
}
