// Stand-in for the kiosk host's class ru.torteza.input.model.screen.ButtonInit (the host program can't be had).
package ru.torteza.input.model.screen;

public class ButtonInit {
}
