// Stand-in for the kiosk host's class ru.torteza.gui.screen.menu.listeners.CommonButtonListener (the host program can't be had).
package ru.torteza.gui.screen.menu.listeners;

public class CommonButtonListener {
}
