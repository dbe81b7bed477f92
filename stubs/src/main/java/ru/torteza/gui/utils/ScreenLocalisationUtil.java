// Stand-in for the kiosk host's class ru.torteza.gui.utils.ScreenLocalisationUtil (the host program can't be had).
package ru.torteza.gui.utils;

import java.util.Locale;

import i18n.B;

public class ScreenLocalisationUtil {

    /** The host's message for the text id (in the default locale) when it has one, else the text. */
    public static String chooseText(String text, String textId) {
        if (textId != null && !textId.isEmpty()) {
            String localised = B.get(textId, Locale.getDefault());
            if (localised != null && !localised.equals(textId)) {
                return localised;
            }
        }
        return text;
    }
}
