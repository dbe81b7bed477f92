// Stand-in for the kiosk host's class ru.torteza.gui.factory.ContentScreenType (the host program can't be had).
package ru.torteza.gui.factory;

public class ContentScreenType {
}
