// Stand-in for the kiosk host's class ru.torteza.input.model.StoreHelper (the host program can't be had).
package ru.torteza.input.model;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Helpers between element lists and the screen data map. */
public class StoreHelper {

    private static final Pattern VAR = Pattern.compile("\\$\\{([^}]*)}");

    /** The elements by key, in list order; a null list gives an empty map. */
    public static Map<String, InputElement> convert(List<InputElement> elements) {
        Map<String, InputElement> map = new LinkedHashMap<>();
        if (elements != null) {
            for (InputElement ie : elements) {
                map.put(ie.getKey(), ie);
            }
        }
        return map;
    }

    /** Puts each element into the data under its key. */
    public static void mergeData(Map<String, Object> data, List<InputElement> elements) {
        data.putAll(convert(elements));
    }

    /**
     * Replaces each ${key} in the help text with the entered value under that key (its shown text
     * when it has one); an unknown key gives an empty text.
     */
    public static String processHelpTemplate(String help, Map<String, Object> data) {
        if (help == null) {
            return null;
        }
        Matcher m = VAR.matcher(help);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            Object obj = data == null ? null : data.get(m.group(1));
            String text = "";
            if (obj instanceof InputElement) {
                InputElement ie = (InputElement) obj;
                text = ie.getValueTitle() != null ? ie.getValueTitle() : ie.getValue();
            } else if (obj != null) {
                text = obj.toString();
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(text == null ? "" : text));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
