// Stand-in for the kiosk host's class ru.torteza.input.model.field.text.Keyboard (the host program can't be had).
package ru.torteza.input.model.field.text;

import java.util.List;

/**
 * The keyboard a field asks for: its type, the starting letter case and whether it may change, the
 * layout names (e.g. "rus", "eng", "dgtl"; null for the skin's default) and the character of the
 * digital keyboard's extra key (null: that key clears).
 */
public class Keyboard {

    private KeyboardType type = KeyboardType.Letter;
    private KeyboardCase defaultCase = KeyboardCase.Upper;
    private boolean allowChangeCase = true;
    private List<String> layoutNames;
    private Character extraCharacter;

    public Keyboard() {
    }

    public Keyboard(KeyboardType type) {
        this.type = type;
    }

    public KeyboardType getType() {
        return type;
    }

    public void setType(KeyboardType type) {
        this.type = type;
    }

    public KeyboardCase getDefaultCase() {
        return defaultCase;
    }

    public void setDefaultCase(KeyboardCase defaultCase) {
        this.defaultCase = defaultCase;
    }

    public boolean isAllowChangeCase() {
        return allowChangeCase;
    }

    public void setAllowChangeCase(boolean allowChangeCase) {
        this.allowChangeCase = allowChangeCase;
    }

    public List<String> getLayoutNames() {
        return layoutNames;
    }

    public void setLayoutNames(List<String> layoutNames) {
        this.layoutNames = layoutNames;
    }

    public Character getExtraCharacter() {
        return extraCharacter;
    }

    public void setExtraCharacter(Character extraCharacter) {
        this.extraCharacter = extraCharacter;
    }
}
