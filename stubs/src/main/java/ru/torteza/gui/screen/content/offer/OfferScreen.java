// Stand-in for the kiosk host's class ru.torteza.gui.screen.content.offer.OfferScreen (the host program can't be had).
package ru.torteza.gui.screen.content.offer;

import ru.torteza.gui.screen.content.ContentScreen;

/** A content screen that shows an offer (or help) text. */
public interface OfferScreen extends ContentScreen {

    void addListener(OfferListener listener);

    void setTitle(String text);

    void setText(String text);

    void reset();
}
