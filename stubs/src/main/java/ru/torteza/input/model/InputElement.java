// Stand-in for the kiosk host's class ru.torteza.input.model.InputElement (the host program can't be had).
package ru.torteza.input.model;

/**
 * One entered or known value: its key (the field id) with a title, the value with the text shown
 * for it, and flags (bit 0: hidden on the confirm screen for "#" keys).
 */
public class InputElement {

    private String key;
    private String keyTitle;
    private String keyTitleId;
    private String value;
    private String valueTitle;
    private int flags;

    public InputElement() {
    }

    public InputElement(String key, String keyTitle, String value) {
        this.key = key;
        this.keyTitle = keyTitle;
        this.value = value;
    }

    public InputElement(String key, String keyTitle, String keyTitleId, String value, String valueTitle, int flags) {
        this(key, keyTitle, value);
        this.keyTitleId = keyTitleId;
        this.valueTitle = valueTitle;
        this.flags = flags;
    }

    /** As the six-argument form; sourceValue is the value as chosen, which callers pass equal to value. */
    public InputElement(String key, String keyTitle, String keyTitleId, String value, String sourceValue,
                        String valueTitle, int flags) {
        this(key, keyTitle, keyTitleId, value != null ? value : sourceValue, valueTitle, flags);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKeyTitle() {
        return keyTitle;
    }

    public void setKeyTitle(String keyTitle) {
        this.keyTitle = keyTitle;
    }

    /** The message key of the title, when the title is localized. */
    public void setKeyTitleId(String keyTitleId) {
        this.keyTitleId = keyTitleId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValueTitle() {
        return valueTitle;
    }

    public void setValueTitle(String valueTitle) {
        this.valueTitle = valueTitle;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    /** How the example host logs the values a screen hands on. */
    @Override
    public String toString() {
        return value + (valueTitle != null ? " (" + valueTitle + ")" : "");
    }
}
