// Stand-in for the kiosk host's class ru.torteza.gui.utils.FieldUtil (the host program can't be had).
package ru.torteza.gui.utils;

public class FieldUtil {

    /** The help text as shown: "" for none, line breaks as HTML breaks in HTML text. */
    public static String getHelp(String help) {
        if (help == null) {
            return "";
        }
        return help.startsWith("<html>") ? help.replace("\n", "<br>") : help;
    }
}
