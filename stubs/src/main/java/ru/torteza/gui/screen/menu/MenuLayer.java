// Stand-in for the kiosk host's class ru.torteza.gui.screen.menu.MenuLayer (the host program can't be had).
package ru.torteza.gui.screen.menu;

import ru.torteza.gui.screen.Screen;

/** One layer (page set) of the menu, filled from a LayerData. */
public interface MenuLayer extends Screen {

    void initLayer(LayerData data);

    void addListener(MenuLayerListener listener);
}
