// Stand-in for the kiosk host's class ru.torteza.gui.screen.content.offer.OfferListener (the host program can't be had).
package ru.torteza.gui.screen.content.offer;

/** The host's listener of an offer screen. */
public interface OfferListener {
}
