// Stand-in for the kiosk host's class ru.torteza.input.model.advanced.actions.dialog.DialogAction (the host program can't be had).
package ru.torteza.input.model.advanced.actions.dialog;

/** A dialog a service's script asks the skin to show, by its type. */
public class DialogAction {

    private DialogType type;

    public DialogType getType() {
        return type;
    }

    public void setType(DialogType type) {
        this.type = type;
    }
}
