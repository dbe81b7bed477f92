// Stand-in for the kiosk host's class ru.torteza.gui.GuiOptions (the host program can't be had).
package ru.torteza.gui;

/** Holds the factory class names a skin registers when its loader class is initialized. */
public class GuiOptions {

    private static String skinFactory;
    private static String skinFactory2;

    public static String getSkinFactory() {
        return skinFactory;
    }

    public static void setSkinFactory(String className) {
        skinFactory = className;
    }

    public static String getSkinFactory2() {
        return skinFactory2;
    }

    public static void setSkinFactory2(String className) {
        skinFactory2 = className;
    }
}
