// Stand-in for the kiosk host's class ru.torteza.input.model.screen.description.ConfirmScreenDescription (the host program can't be had).
package ru.torteza.input.model.screen.description;

import java.util.List;

/** A confirm screen: the data keys it lists (null or empty: all). */
public class ConfirmScreenDescription extends ScreenDescription {

    private List<String> fields;

    public List<String> getFields() {
        return fields;
    }

    public void setFields(List<String> fields) {
        this.fields = fields;
    }
}
