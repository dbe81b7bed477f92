// Stand-in for the kiosk host's enum ru.torteza.gui.adv.ContentType (the host program can't be had).
package ru.torteza.gui.adv;

/** What a banner's file holds, by its extension. */
public enum ContentType {
    Image, Other;

    static ContentType of(String url) {
        String u = url == null ? "" : url.toLowerCase();
        return u.matches(".*\\.(png|jpe?g|gif|bmp)$") ? Image : Other;
    }
}
