// Stand-in for the kiosk host's type ru.torteza.input.model.field.text.Modificator (the host program can't be had).
package ru.torteza.input.model.field.text;

/** Turns an entered value into the value handed on. */
public interface Modificator {
    String modify(String value);
}
