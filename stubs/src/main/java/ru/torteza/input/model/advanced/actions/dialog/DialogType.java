// Stand-in for the kiosk host's class ru.torteza.input.model.advanced.actions.dialog.DialogType (the host program can't be had).
package ru.torteza.input.model.advanced.actions.dialog;

public enum DialogType {
    Error, Info
}
