// Stand-in for the kiosk host's class ru.torteza.input.model.field.text.VoidFormatter (the host program can't be had).
package ru.torteza.input.model.field.text;

/** Shows the value as it is (null as an empty text). */
public class VoidFormatter implements Formatter {

    @Override
    public String format(String value) {
        return value == null ? "" : value;
    }
}
