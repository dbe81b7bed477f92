// Stand-in for the kiosk host's class ru.torteza.gui2.screen.textfield.FieldListener (the host program can't be had).
package ru.torteza.gui2.screen.textfield;

/** Told the new value of an input model after each change. */
public interface FieldListener {

    void onChange(String value);
}
