// Stand-in for the kiosk host's class ru.torteza.gui.factory.AbstractComponentFactory (the host program can't be had).
package ru.torteza.gui.factory;

public interface AbstractComponentFactory {
}
