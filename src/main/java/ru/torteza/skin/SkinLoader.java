/*
 * Registers the smoke skin's two component factory class names with GuiOptions when this class
 * initializes.
 */
package ru.torteza.skin;

import ru.torteza.gui.GuiOptions;

public class SkinLoader {

    static {
        GuiOptions.setSkinFactory("ru.torteza.skin.smoke.factory.SmokeComponentFactory");
        GuiOptions.setSkinFactory2("ru.torteza.skin.smoke.factory.SmokeComponentFactory2");
    }

}
