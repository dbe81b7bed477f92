// Stand-in for the kiosk host's class ru.torteza.input.model.field.selector.SelectorField (the host program can't be had).
package ru.torteza.input.model.field.selector;

public class SelectorField {
}
