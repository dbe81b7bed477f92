// Stand-in for the kiosk host's class ru.torteza.gui2.keyboard.listener.ActionKeyboardListener (the host program can't be had).
package ru.torteza.gui2.keyboard.listener;

public class ActionKeyboardListener {
}
