// Stand-in for the kiosk host's class ru.torteza.gui.useraction.UserAction (the host program can't be had).
package ru.torteza.gui.useraction;

public class UserAction {
}
