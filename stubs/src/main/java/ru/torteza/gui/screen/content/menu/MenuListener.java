// Stand-in for the kiosk host's class ru.torteza.gui.screen.content.menu.MenuListener (the host program can't be had).
package ru.torteza.gui.screen.content.menu;

import java.util.Map;

import ru.torteza.provider.ProviderType;
import ru.torteza.reference.menu.MenuItem;

/** The host's side of the menu: a chosen service, a language switch, a provider to open. */
public interface MenuListener {

    void onUserAction(MenuItem item, Map<String, Object> data);

    void onLangSelection(String lang);

    void onProvider(ProviderType type);
}
