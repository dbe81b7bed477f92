// Stand-in for the kiosk host's screen data: one step of a service in the example host (reference.xml "steps").
package ru.torteza.example;

import ru.torteza.input.model.screen.description.ScreenDescription;

/**
 * One screen of a service (JavaBean): type and decor as SmokeComponentFactory.create takes them,
 * or a popup type (lock, dialog, wait, panel; decor then names the dialog type or the panel); the
 * description the screen is inited with; text for a popup (wait text, dialog message, lock error).
 */
public class Step {
    private String type;
    private String decor;
    private ScreenDescription description;
    private String text;
    // values the host has before the screen shows (as a server's answer brings them), and seconds
    // after which the host goes on by itself (as when a device answers, e.g. a card is read); 0: never
    private java.util.Map<String, Object> data;
    private int timeout;
    // the notes (whole units) the bill acceptor stand-in takes, one at a time, on a sum screen
    private int[] notes;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDecor() {
        return decor;
    }

    public void setDecor(String decor) {
        this.decor = decor;
    }

    public ScreenDescription getDescription() {
        return description;
    }

    public void setDescription(ScreenDescription description) {
        this.description = description;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public java.util.Map<String, Object> getData() {
        return data;
    }

    public void setData(java.util.Map<String, Object> data) {
        this.data = data;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int[] getNotes() {
        return notes;
    }

    public void setNotes(int[] notes) {
        this.notes = notes;
    }

    @Override
    public String toString() {
        return "Step[" + type + "/" + decor + "]";
    }
}
