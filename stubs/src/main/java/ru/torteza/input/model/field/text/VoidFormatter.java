// Stand-in for the kiosk host's class ru.torteza.input.model.field.text.VoidFormatter (the host program can't be had).
package ru.torteza.input.model.field.text;

public class VoidFormatter {
}
