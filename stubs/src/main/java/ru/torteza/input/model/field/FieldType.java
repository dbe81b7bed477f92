// Stand-in for the kiosk host's class ru.torteza.input.model.field.FieldType (the host program can't be had).
package ru.torteza.input.model.field;

/** The input kinds the screens build panels for. */
public enum FieldType {
    AutoComplete, Letter, Numeric, Selector
}
