// Stand-in for the kiosk host's field sequence type (what ScreenDescription.getSequence returns; the host program can't be had).
package ru.torteza.input.model.screen;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.torteza.input.model.InputElement;
import ru.torteza.input.model.field.IdentityField;

/** The fields a screen asks for, in order. */
public class Sequence {

    private List<IdentityField> fields;

    public List<IdentityField> getFields() {
        return fields;
    }

    public void setFields(List<IdentityField> fields) {
        this.fields = fields;
    }

    /** The fields, each first given the value the model holds under its id; a new list each call. */
    public List<IdentityField> initFields(Map<String, InputElement> model) {
        List<IdentityField> list = new ArrayList<>();
        if (fields != null) {
            for (IdentityField f : fields) {
                f.init(model);
                list.add(f);
            }
        }
        return list;
    }
}
