// Stand-in for the kiosk host's class ru.torteza.gui.screen.content.BannerRedirectListener (the host program can't be had).
package ru.torteza.gui.screen.content;

/** Receives a click on a banner: the service it leads to, or its label, with the banner's id. */
public interface BannerRedirectListener {

    void onRedirect(int serviceId, Integer bannerId);

    void toLabel(int label, Integer bannerId);
}
