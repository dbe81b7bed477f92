// Stand-in for the kiosk host's type ru.torteza.input.model.field.text.Validator (the host program can't be had).
package ru.torteza.input.model.field.text;

/** Checks an entered value against a field's rules. */
public interface Validator {
    boolean validate(String value);
}
