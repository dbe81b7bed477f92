// Stand-in for the kiosk host's class ru.torteza.input.model.field.InitException (the host program can't be had).
package ru.torteza.input.model.field;

/** A screen could not be set up from its description and data. */
public class InitException extends Exception {

    public InitException(String message) {
        super(message);
    }

    public InitException(Exception cause) {
        super(cause);
    }
}
