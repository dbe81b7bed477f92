// Stand-in for the kiosk host's class ru.torteza.input.model.field.IdentityField (the host program can't be had).
package ru.torteza.input.model.field;

public class IdentityField {
}
