// Stand-in for the kiosk host's class ru.torteza.input.model.field.text.TextField (the host program can't be had).
package ru.torteza.input.model.field.text;

public class TextField {
}
