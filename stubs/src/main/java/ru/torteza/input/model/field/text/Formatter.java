// Stand-in for the kiosk host's type ru.torteza.input.model.field.text.Formatter (the host program can't be had).
package ru.torteza.input.model.field.text;

/** Turns an input model's value into the text its view shows. */
public interface Formatter {
    String format(String value);
}
