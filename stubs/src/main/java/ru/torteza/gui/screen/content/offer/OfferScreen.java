// Stand-in for the kiosk host's class ru.torteza.gui.screen.content.offer.OfferScreen (the host program can't be had).
package ru.torteza.gui.screen.content.offer;

public interface OfferScreen {
}
