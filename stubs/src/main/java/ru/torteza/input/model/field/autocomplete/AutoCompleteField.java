// Stand-in for the kiosk host's class ru.torteza.input.model.field.autocomplete.AutoCompleteField (the host program can't be had).
package ru.torteza.input.model.field.autocomplete;

public class AutoCompleteField {
}
