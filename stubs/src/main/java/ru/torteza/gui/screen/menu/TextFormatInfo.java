// Stand-in for the kiosk host's class ru.torteza.gui.screen.menu.TextFormatInfo (the host program can't be had).
package ru.torteza.gui.screen.menu;

/** A text wrapped to a width (HTML, lines joined by br) and its number of lines. */
public class TextFormatInfo {

    private final String text;
    private final int lineCount;

    public TextFormatInfo(String text, int lineCount) {
        this.text = text;
        this.lineCount = lineCount;
    }

    public String getText() {
        return text;
    }

    public int getLineCount() {
        return lineCount;
    }
}
