// Stand-in for the kiosk host's class ru.torteza.input.model.field.numeric.NumericField (the host program can't be had).
package ru.torteza.input.model.field.numeric;

import java.math.BigDecimal;

import ru.torteza.input.model.field.FieldType;
import ru.torteza.input.model.field.IdentityField;
import ru.torteza.input.model.field.text.Filter;
import ru.torteza.input.model.field.text.Keyboard;
import ru.torteza.input.model.field.text.KeyboardType;
import ru.torteza.input.model.field.text.Modificator;
import ru.torteza.input.model.field.text.Validator;

/**
 * A number field: at most unitCount digits before the point and decimalCount after it, optional
 * bounds (min, max), required, a current value and the keyboard it asks for (digital by default).
 */
public class NumericField extends IdentityField {

    private int unitCount = 10;
    private int decimalCount;
    private Double min;
    private Double max;
    private String value;
    private Keyboard keyboard = new Keyboard();

    public NumericField() {
        super(FieldType.Numeric);
        keyboard.setType(KeyboardType.Digital);
    }

    public int getUnitCount() {
        return unitCount;
    }

    public void setUnitCount(int unitCount) {
        this.unitCount = unitCount;
    }

    public int getDecimalCount() {
        return decimalCount;
    }

    public void setDecimalCount(int decimalCount) {
        this.decimalCount = decimalCount;
    }

    /** The lowest value allowed; null for none. */
    public void setMin(Double min) {
        this.min = min;
    }

    /** The highest value allowed; null for none. */
    public void setMax(Double max) {
        this.max = max;
    }

    /** The current value: the description's default, or what the data held at init. */
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Keyboard getKeyboard() {
        return keyboard;
    }

    public void setKeyboard(Keyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    protected void initValue(String value) {
        this.value = value;
    }

    /** Keeps digits, one point (a comma becomes one) when decimals are allowed, and the keyboard's extra character. */
    public Filter getFilter() {
        Character extra = keyboard != null ? keyboard.getExtraCharacter() : null;
        return value -> {
            if (value == null) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            boolean point = false;
            for (char ch : value.toCharArray()) {
                if (extra != null && ch == extra) {
                    sb.append(ch);
                } else if (Character.isDigit(ch)) {
                    sb.append(ch);
                } else if ((ch == '.' || ch == ',') && decimalCount > 0 && !point) {
                    sb.append('.');
                    point = true;
                }
            }
            return sb.toString();
        };
    }

    /**
     * Empty: valid unless required. Else it must be a number with at most unitCount digits before
     * the point and decimalCount after it, within min and max.
     */
    public Validator getValidator() {
        return value -> {
            String v = value == null ? "" : value.trim().replace(',', '.');
            if (v.isEmpty()) {
                return !isRequired();
            }
            if (!v.matches("\\d+(\\.\\d*)?")) {
                return false;
            }
            int point = v.indexOf('.');
            int units = point < 0 ? v.length() : point;
            int decimals = point < 0 ? 0 : v.length() - point - 1;
            if (units > unitCount || decimals > decimalCount) {
                return false;
            }
            BigDecimal number = new BigDecimal(v.endsWith(".") ? v.substring(0, v.length() - 1) : v);
            if (min != null && number.compareTo(BigDecimal.valueOf(min)) < 0) {
                return false;
            }
            return max == null || number.compareTo(BigDecimal.valueOf(max)) <= 0;
        };
    }

    /** The value handed on: a comma becomes a point and a trailing point goes ("12," gives "12"). */
    public Modificator getModificator() {
        return value -> {
            if (value == null) {
                return null;
            }
            String v = value.trim().replace(',', '.');
            return v.endsWith(".") ? v.substring(0, v.length() - 1) : v;
        };
    }
}
