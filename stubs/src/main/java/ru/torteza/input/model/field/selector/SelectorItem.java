// Stand-in for the kiosk host's class ru.torteza.input.model.field.selector.SelectorItem (the host program can't be had).
package ru.torteza.input.model.field.selector;

public class SelectorItem {
}
