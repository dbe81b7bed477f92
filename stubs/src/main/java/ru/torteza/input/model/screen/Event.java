// Stand-in for the kiosk host's class ru.torteza.input.model.screen.Event (the host program can't be had).
package ru.torteza.input.model.screen;

public class Event {
}
