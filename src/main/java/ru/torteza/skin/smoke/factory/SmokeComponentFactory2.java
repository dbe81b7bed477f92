package ru.torteza.skin.smoke.factory;

/**
 * The second skin factory that SkinLoader registers with GuiOptions.setSkinFactory2. The host
 * creates it by name; it builds the same screens as SmokeComponentFactory.
 */
public class SmokeComponentFactory2 extends SmokeComponentFactory {
}
