/*
 * Maps a layer name to the menu layer that shows it: "main" and "main-payment" both build a
 * MainMenuLayer from "Main", two other names get their own classes, and any other name, null
 * included, falls back to RubricMenuLayer. If a constructor throws, the error goes to the "gui"
 * logger and null is returned.
 */
package ru.torteza.skin.smoke.content.screen.menu;

import org.apache.log4j.Logger;

import ru.torteza.gui.screen.menu.MenuLayer;

public class MenuLayerFactory {

    public static MenuLayer createLayer(String layer, boolean addHotToMax) {
        try {
            if ("main".equals(layer)) {
                return new MainMenuLayer("Main", addHotToMax);
            } else if ("main-payment".equals(layer)) {
                return new MainMenuLayer("Main", addHotToMax);
            } else if ("main-coffee".equals(layer)) {
                return new MainCoffeeMenuLayer("MainCoffee", addHotToMax);
            } else if ("main-full-banner".equals(layer)) {
                return new MenuFullBannerLayer("MainFullBanner", addHotToMax);
            } else {
                return new RubricMenuLayer("Rubric");
            }
        } catch (Exception ex) {
            Logger.getLogger("gui").error(ex, ex);
            return null;
        }
    }
}
