// Stand-in for the kiosk host's class ru.torteza.input.model.screen.ButtonInit (the host program can't be had).
package ru.torteza.input.model.screen;

/** How a screen description sets up one of its buttons: its caption (null: the skin's) and whether it is on. */
public class ButtonInit {

    private String name;
    private boolean enable = true;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
