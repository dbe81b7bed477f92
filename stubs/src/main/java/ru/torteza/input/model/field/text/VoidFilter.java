// Stand-in for the kiosk host's class ru.torteza.input.model.field.text.VoidFilter (the host program can't be had).
package ru.torteza.input.model.field.text;

/** Keeps every character. */
public class VoidFilter implements Filter {

    @Override
    public String filter(String value) {
        return value;
    }
}
