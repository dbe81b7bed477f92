// Stand-in for the kiosk host's class ru.torteza.reference.ReferenceException (the host program can't be had).
package ru.torteza.reference;

public class ReferenceException extends Exception {

    public ReferenceException(String message) {
        super(message);
    }

    public ReferenceException(String message, Throwable cause) {
        super(message, cause);
    }
}
