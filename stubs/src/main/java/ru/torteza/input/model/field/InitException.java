// Stand-in for the kiosk host's class ru.torteza.input.model.field.InitException (the host program can't be had).
package ru.torteza.input.model.field;

public class InitException extends Exception {
}
