// Stand-in for the kiosk host's type ru.torteza.input.model.field.text.Filter (the host program can't be had).
package ru.torteza.input.model.field.text;

/** What an input model keeps of a typed value: the value with the characters the field refuses taken out. */
public interface Filter {
    String filter(String value);
}
