// Stand-in for the kiosk host's class ru.torteza.gui2.keyboard.loader.SetLoader (the host program can't be had).
package ru.torteza.gui2.keyboard.loader;

import java.util.Locale;
import java.util.Map;

import ru.torteza.gui2.keyboard.KeySettings;
import ru.torteza.gui2.keyboard.SetConfiguration;

/** Where the letter keyboard gets its key sets from. */
public interface SetLoader {

    /** Which set names stand behind the keyboard's roles (set1, set2, set3). */
    Map<String, String> readKeyMapping();

    /** The titles of the special keys (caps, space, backspace, set1on, ...) in this locale. */
    Map<String, KeySettings> readKeySettings(Locale locale);

    /** The named key set, or null when there is no such set. */
    SetConfiguration readLayout(String name);
}
