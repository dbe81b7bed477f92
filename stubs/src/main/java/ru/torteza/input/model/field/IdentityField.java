// Stand-in for the kiosk host's class ru.torteza.input.model.field.IdentityField (the host program can't be had).
package ru.torteza.input.model.field;

/** A field of a field sequence; every concrete field kind extends it. */
public abstract class IdentityField extends Field {

    protected IdentityField(FieldType type) {
        super(type);
    }
}
