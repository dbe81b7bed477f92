// Stand-in for the kiosk host's class ru.torteza.input.model.InputElement (the host program can't be had).
package ru.torteza.input.model;

public class InputElement {
}
