// Stand-in for the kiosk host's class ru.torteza.gui.utils.ImageUtil (the host program can't be had).
package ru.torteza.gui.utils;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

public class ImageUtil {

    /** The w x h part of the image whose top left corner is at (x, y). */
    public static Image cropImage(Image image, int x, int y, int w, int h) {
        Image src = loaded(image);
        BufferedImage res = new BufferedImage(Math.max(w, 1), Math.max(h, 1), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = res.createGraphics();
        g.drawImage(src, -x, -y, null);
        g.dispose();
        return res;
    }

    /** The logo drawn centered over the base with the given opacity (0..1). */
    public static Image mixImage(Image base, Image logo, float alpha) {
        if (base == null || logo == null) {
            return base != null ? base : logo;
        }
        Image b = loaded(base);
        Image l = loaded(logo);
        return mix(b, l, (b.getWidth(null) - l.getWidth(null)) / 2, alpha);
    }

    /** The logo drawn over the base at x pixels from its left edge, centered vertically. */
    public static Image mixImage(Image base, Image logo, int x, float alpha) {
        if (base == null || logo == null) {
            return base != null ? base : logo;
        }
        return mix(loaded(base), loaded(logo), x, alpha);
    }

    private static Image mix(Image base, Image logo, int x, float alpha) {
        int w = base.getWidth(null);
        int h = base.getHeight(null);
        BufferedImage res = new BufferedImage(Math.max(w, 1), Math.max(h, 1), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = res.createGraphics();
        g.drawImage(base, 0, 0, null);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
        g.drawImage(logo, x, (h - logo.getHeight(null)) / 2, null);
        g.dispose();
        return res;
    }

    /** Waits until a toolkit image is fully loaded, so its size is known and it draws at once. */
    private static Image loaded(Image image) {
        if (image instanceof BufferedImage) {
            return image;
        }
        return new ImageIcon(image).getImage();
    }
}
