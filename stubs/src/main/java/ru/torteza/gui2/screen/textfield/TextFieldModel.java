// Stand-in for the kiosk host's class ru.torteza.gui2.screen.textfield.TextFieldModel (the host program can't be had).
package ru.torteza.gui2.screen.textfield;

import ru.torteza.input.model.field.text.Filter;

/** A text value of at most maxLength characters (0: any length), shown between prefix and postfix. */
public class TextFieldModel extends InputFieldModel {
    private final int maxLength;
    private final String prefix;
    private final String postfix;

    public TextFieldModel(int maxLength, String prefix, String postfix, boolean readOnly, Filter filter) {
        super(readOnly, filter);
        this.maxLength = maxLength;
        this.prefix = prefix;
        this.postfix = postfix;
    }

    @Override
    public String getText() {
        return (prefix != null ? prefix : "") + getValue() + (postfix != null ? postfix : "");
    }

    @Override
    protected boolean fits(String newValue) {
        return maxLength <= 0 || newValue.length() <= maxLength;
    }
}
