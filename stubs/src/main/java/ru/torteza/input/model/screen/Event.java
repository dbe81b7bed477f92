// Stand-in for the kiosk host's class ru.torteza.input.model.screen.Event (the host program can't be had).
package ru.torteza.input.model.screen;

/** Something the host tells the shown screen (CommonScreen.onEvent); the smoke screens read nothing from it. */
public class Event {
}
