// Stand-in for the kiosk host's class ru.torteza.input.model.advanced.actions.dialog.DialogAction (the host program can't be had).
package ru.torteza.input.model.advanced.actions.dialog;

public class DialogAction {
}
