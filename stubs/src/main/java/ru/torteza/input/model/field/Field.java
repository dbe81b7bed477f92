// Stand-in for the kiosk host's class ru.torteza.input.model.field.Field (the host program can't be had).
package ru.torteza.input.model.field;

import java.util.Map;

import ru.torteza.input.model.InputElement;

/**
 * A field of a screen description: its id (the key its value is stored under), type, title, help
 * and rules. "exist" fields are shown only when the screen data already holds their id.
 */
public abstract class Field {

    private final FieldType type;
    private String id;
    private String title;
    private String help;
    private boolean exist;
    private boolean required;
    private boolean readOnly;
    private int flags;

    protected Field(FieldType type) {
        this.type = type;
    }

    /** The kind of input; null for kinds the screens pick by class (date, table). */
    public FieldType getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHelp() {
        return help;
    }

    public void setHelp(String help) {
        this.help = help;
    }

    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    /** An empty value is refused. */
    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /** Flags copied onto the entered element (bit 0: hidden on the confirm screen). */
    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    /** Takes the value already entered under this field's id, if any, from the model. */
    public void init(Map<String, InputElement> model) {
        InputElement ie = model == null || id == null ? null : model.get(id);
        if (ie != null && ie.getValue() != null) {
            initValue(ie.getValue());
        }
    }

    /** Sets the field's current value from an entered one; fields without a value ignore it. */
    protected void initValue(String value) {
    }
}
