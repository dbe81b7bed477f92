// Stand-in for the kiosk host's class ru.torteza.gui.screen.menu.MenuButtonHelper (the host program can't be had).
package ru.torteza.gui.screen.menu;

import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.List;

/** Wraps button and label texts to a width. */
public class MenuButtonHelper {

    /**
     * Breaks the text at spaces so that each line fits the width in the given font (a single
     * word wider than the width keeps its own line) and gives centred HTML with one br per break.
     */
    public static TextFormatInfo formatText(FontMetrics fm, String text, int width) {
        List<String> lines = new ArrayList<String>();
        String line = "";
        for (String word : (text == null ? "" : text.trim()).split("\\s+")) {
            String candidate = line.isEmpty() ? word : line + " " + word;
            if (!line.isEmpty() && fm.stringWidth(candidate) > width) {
                lines.add(line);
                line = word;
            } else {
                line = candidate;
            }
        }
        lines.add(line);
        return new TextFormatInfo("<html><p align='center'>" + String.join("<br>", lines) + "</p></html>", lines.size());
    }
}
