// Stand-in for the kiosk host's class ru.torteza.input.model.field.numeric.NumericField (the host program can't be had).
package ru.torteza.input.model.field.numeric;

public class NumericField {
}
