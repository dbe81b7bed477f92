// Stand-in for the kiosk host's class ru.torteza.gui.adv.AdvDescription (the host program can't be had).
package ru.torteza.gui.adv;

import ru.torteza.reference.adv.Banner;

/** The banner chosen for a place, with the kind of its content. */
public class AdvDescription {

    private final Banner banner;
    private final ContentType contentType;

    public AdvDescription(Banner banner) {
        this.banner = banner;
        this.contentType = ContentType.of(banner.getUrl());
    }

    public Banner getBanner() {
        return banner;
    }

    public ContentType getContentType() {
        return contentType;
    }

    @Override
    public String toString() {
        return "AdvDescription[banner " + banner.getId() + ", " + banner.getUrl() + ", " + contentType + "]";
    }
}
