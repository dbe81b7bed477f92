// Stand-in for the kiosk host's class ru.torteza.gui2.screen.textfield.NumericFieldModel (the host program can't be had).
package ru.torteza.gui2.screen.textfield;

import ru.torteza.input.model.field.text.Filter;

/**
 * A number typed digit by digit: at most unitCount digits before the decimal point (a point, a
 * comma or the keyboard's extra character) and decimalCount after it.
 */
public class NumericFieldModel extends InputFieldModel {
    private final int unitCount;
    private final int decimalCount;
    private final Character extraCharacter;

    public NumericFieldModel(int unitCount, int decimalCount, boolean readOnly, Filter filter, Character extraCharacter) {
        super(readOnly, filter);
        this.unitCount = unitCount;
        this.decimalCount = decimalCount;
        this.extraCharacter = extraCharacter;
    }

    @Override
    protected boolean fits(String newValue) {
        int point = -1;
        int points = 0;
        for (int i = 0; i < newValue.length(); i++) {
            char ch = newValue.charAt(i);
            if (ch == '.' || ch == ',' || (extraCharacter != null && ch == extraCharacter)) {
                points++;
                if (point < 0) {
                    point = i;
                }
            }
        }
        if (points > 1 || (points == 1 && decimalCount <= 0)) {
            return false;
        }
        int units = point < 0 ? newValue.length() : point;
        int decimals = point < 0 ? 0 : newValue.length() - point - 1;
        return units <= unitCount && decimals <= decimalCount;
    }
}
