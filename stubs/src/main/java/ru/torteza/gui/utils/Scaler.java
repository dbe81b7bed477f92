// Stand-in for the kiosk host's class ru.torteza.gui.utils.Scaler (the host program can't be had).
package ru.torteza.gui.utils;

/** Scales the skin's design pixel sizes (a 1280x1024 screen) to the actual screen. */
public class Scaler {

    public static final int DESIGN_WIDTH = 1280;
    public static final int DESIGN_HEIGHT = 1024;

    public static int x(int designPixels) {
        return (int) Math.round(designPixels * ScreenUtil.getScreenSize().getWidth() / DESIGN_WIDTH);
    }

    public static int y(int designPixels) {
        return (int) Math.round(designPixels * ScreenUtil.getScreenSize().getHeight() / DESIGN_HEIGHT);
    }
}
