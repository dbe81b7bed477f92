// Stand-in for the kiosk host's class ru.torteza.gui2.screen.listener.SelectorListener (the host program can't be had).
package ru.torteza.gui2.screen.listener;

import javax.swing.JButton;

import ru.torteza.gui2.screen.ComboBoxItem;

/** Told when the user picks an item of a selector. */
public interface SelectorListener {

    void onSelect(ComboBoxItem item, JButton button);
}
