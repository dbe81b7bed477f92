// Stand-in for the kiosk host's class ru.torteza.reference.service.ScreenType (the host program can't be had).
package ru.torteza.reference.service;

public class ScreenType {
}
