// Stand-in for the kiosk host's class ru.torteza.gui2.screen.input.InputComponent (the host program can't be had).
package ru.torteza.gui2.screen.input;

import java.util.Map;

/** One input of a screen, bound to its field and its widget. */
public interface InputComponent {

    /** Takes the focus: the component tells its listener it was selected. */
    void getFocus();

    void onLostFocus();

    /** Whether the entered value keeps to the field's rules. */
    boolean isValid();

    /** Marks (or unmarks) the widget as holding a value the field refuses. */
    void setWarning(boolean warning);

    /** Puts the entered value, under the field's id, into the data handed to the host. */
    void putData(Map<String, Object> data);
}
