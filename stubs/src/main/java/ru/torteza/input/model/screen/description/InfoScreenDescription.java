// Stand-in for the kiosk host's class ru.torteza.input.model.screen.description.InfoScreenDescription (the host program can't be had).
package ru.torteza.input.model.screen.description;

public class InfoScreenDescription {
}
