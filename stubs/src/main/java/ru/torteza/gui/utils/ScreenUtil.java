// Stand-in for the kiosk host's class ru.torteza.gui.utils.ScreenUtil (the host program can't be had).
package ru.torteza.gui.utils;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.util.HashMap;
import java.util.Map;

import ru.torteza.input.model.InputElement;

public class ScreenUtil {

    private static Dimension screenSize;

    /**
     * The size the skin lays itself out for: what the host set (its window's size), else the
     * screen's size, else (headless) the design size.
     */
    public static synchronized Dimension getScreenSize() {
        if (screenSize == null) {
            if (GraphicsEnvironment.isHeadless()) {
                screenSize = new Dimension(Scaler.DESIGN_WIDTH, Scaler.DESIGN_HEIGHT);
            } else {
                screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            }
        }
        return new Dimension(screenSize);
    }

    /** Set by the host before the skin loads (the skin reads the size once in places). */
    public static synchronized void setScreenSize(Dimension size) {
        screenSize = new Dimension(size);
    }

    /** The entered values of a screen's data: its InputElement entries, by key. */
    public static Map<String, InputElement> toModel(Map<String, Object> data) {
        Map<String, InputElement> model = new HashMap<String, InputElement>();
        if (data != null) {
            for (Map.Entry<String, Object> e : data.entrySet()) {
                if (e.getValue() instanceof InputElement) {
                    model.put(e.getKey(), (InputElement) e.getValue());
                }
            }
        }
        return model;
    }
}
