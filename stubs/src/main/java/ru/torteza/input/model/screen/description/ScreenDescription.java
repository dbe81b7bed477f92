// Stand-in for the kiosk host's class ru.torteza.input.model.screen.description.ScreenDescription (the host program can't be had).
package ru.torteza.input.model.screen.description;

import java.util.Map;

import ru.torteza.input.model.screen.ButtonInit;
import ru.torteza.input.model.screen.Sequence;

/**
 * How a service's screen looks and what it asks: title (or its message key), icon, decor, the
 * field sequence and the set-up of its buttons by name ("Next", "Prev", "Exit", ...).
 */
public class ScreenDescription {

    private String title;
    private String titleId;
    private String icon;
    private String decor;
    private Sequence sequence;
    private Map<String, ButtonInit> buttons;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDecor() {
        return decor;
    }

    public void setDecor(String decor) {
        this.decor = decor;
    }

    public Sequence getSequence() {
        return sequence;
    }

    public void setSequence(Sequence sequence) {
        this.sequence = sequence;
    }

    public Map<String, ButtonInit> getButtons() {
        return buttons;
    }

    public void setButtons(Map<String, ButtonInit> buttons) {
        this.buttons = buttons;
    }
}
