/*
 * Turns a press on a banner into navigation: a referred service id wins over a label, and each
 * redirect also records a BannerClick event for that banner. Nothing happens when the listener or
 * the banner is null, or when both targets are null.
 */
package ru.torteza.skin.smoke.utils;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ru.torteza.app.AppEnvironment;
import ru.torteza.gui.screen.content.BannerRedirectListener;
import ru.torteza.reference.adv.AdvStatisticType;
import ru.torteza.reference.adv.Banner;

public class BannerMouseListener extends MouseAdapter {
    private final Banner banner;
    private final BannerRedirectListener listener;

    public BannerMouseListener(Banner banner, BannerRedirectListener listener) {
        this.banner = banner;
        this.listener = listener;
    }

    public void mousePressed(MouseEvent e) {
        if (listener != null && banner != null) {
            if (banner.getIdReferService() != null) {
                listener.onRedirect(banner.getIdReferService(), banner.getId());
                AppEnvironment.getInstance().addAdvEvent(banner.getId(), AdvStatisticType.BannerClick);
            } else if (banner.getLabel() != null) {
                listener.toLabel(banner.getLabel(), banner.getId());
                AppEnvironment.getInstance().addAdvEvent(banner.getId(), AdvStatisticType.BannerClick);
            }
        }
    }
}
