// Stand-in for the kiosk host's class ru.torteza.input.model.field.autocomplete.AutoCompleteField (the host program can't be had).
package ru.torteza.input.model.field.autocomplete;

import ru.torteza.input.model.field.FieldType;
import ru.torteza.input.model.field.text.TextField;

/** A text field whose input offers completions. */
public class AutoCompleteField extends TextField {

    public AutoCompleteField() {
        super(FieldType.AutoComplete);
    }
}
