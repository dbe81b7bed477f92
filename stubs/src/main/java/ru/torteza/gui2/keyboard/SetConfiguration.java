// Stand-in for the kiosk host's class ru.torteza.gui2.keyboard.SetConfiguration (the host program can't be had).
package ru.torteza.gui2.keyboard;

import java.util.List;

/** One key set (layout) of the letter keyboard: the characters of its rows. */
public class SetConfiguration {
    private final List<String> rows;

    public SetConfiguration(List<String> rows) {
        this.rows = rows;
    }

    /** The character at this row and column, or null where the row has none. */
    public Character get(int row, int column) {
        if (row < 0 || row >= rows.size() || column < 0 || column >= rows.get(row).length()) {
            return null;
        }
        char ch = rows.get(row).charAt(column);
        return ch == ' ' ? null : ch;
    }
}
