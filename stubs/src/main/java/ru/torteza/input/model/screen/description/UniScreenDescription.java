// Stand-in for the kiosk host's class ru.torteza.input.model.screen.description.UniScreenDescription (the host program can't be had).
package ru.torteza.input.model.screen.description;

/** A text input screen: also names the field that gets the focus first. */
public class UniScreenDescription extends ScreenDescription {

    private String focusedField;

    public String getFocusedField() {
        return focusedField;
    }

    public void setFocusedField(String focusedField) {
        this.focusedField = focusedField;
    }
}
