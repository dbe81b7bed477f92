// Stand-in for the kiosk host's class ru.torteza.gui.screen.content.menu.MenuScreen (the host program can't be had).
package ru.torteza.gui.screen.content.menu;

import ru.torteza.gui.screen.content.ContentScreen;
import ru.torteza.input.model.field.InitException;

/** The menu content screen: the host sets its parameters and listener and sends it to the root. */
public interface MenuScreen extends ContentScreen {

    void setMenu(MenuParams params);

    void toRootLayer() throws InitException;

    void setListener(MenuListener listener);
}
