// Stand-in for the kiosk host's class ru.torteza.input.model.field.text.TextField (the host program can't be had).
package ru.torteza.input.model.field.text;

import ru.torteza.input.model.field.FieldType;
import ru.torteza.input.model.field.IdentityField;

/**
 * A text field: its rules (required, min and max length, a pattern the whole value must match), the
 * prefix and postfix shown around the value, and the keyboard it asks for.
 */
public class TextField extends IdentityField {

    private int minLength;
    private int maxLength;
    private String pattern;
    private String prefix;
    private String postfix;
    private Keyboard keyboard = new Keyboard();

    public TextField() {
        super(FieldType.Letter);
    }

    protected TextField(FieldType type) {
        super(type);
    }

    /** 0: no lower bound. */
    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }

    /** 0: no upper bound. */
    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    /** A regular expression the whole value must match; null for any. */
    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getPostfix() {
        return postfix;
    }

    public void setPostfix(String postfix) {
        this.postfix = postfix;
    }

    public Keyboard getKeyboard() {
        return keyboard;
    }

    public void setKeyboard(Keyboard keyboard) {
        this.keyboard = keyboard;
    }

    /** With a digital keyboard only digits and its extra character stay; otherwise everything. */
    public Filter getFilter() {
        if (keyboard == null || keyboard.getType() != KeyboardType.Digital) {
            return new VoidFilter();
        }
        Character extra = keyboard.getExtraCharacter();
        return value -> {
            if (value == null) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            for (char ch : value.toCharArray()) {
                if (Character.isDigit(ch) || (extra != null && ch == extra)) {
                    sb.append(ch);
                }
            }
            return sb.toString();
        };
    }

    /** Empty: valid unless required; else the length bounds and the pattern must hold. */
    public Validator getValidator() {
        return value -> {
            String v = value == null ? "" : value;
            if (v.isEmpty()) {
                return !isRequired();
            }
            if (minLength > 0 && v.length() < minLength) {
                return false;
            }
            if (maxLength > 0 && v.length() > maxLength) {
                return false;
            }
            return pattern == null || pattern.isEmpty() || v.matches(pattern);
        };
    }
}
