/*
 * Contract for both coffee selectors: init fills the view from the screen data and items, and
 * getPanel returns the panel that shows it.
 */
package ru.torteza.skin.smoke.content.universal.selector.coffee;

import javax.swing.JPanel;

import ru.torteza.gui2.screen.ComboBoxItem;
import ru.torteza.gui2.screen.ScreenInit;
import ru.torteza.input.model.screen.description.ScreenDescription;

public interface Selector {
    void init(ScreenDescription sd, ScreenInit si, ComboBoxItem[] items);

    JPanel getPanel();
}
