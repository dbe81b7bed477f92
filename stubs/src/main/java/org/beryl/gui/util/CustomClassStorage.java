// Stand-in for the widget toolkit's class org.beryl.gui.util.CustomClassStorage (the kiosk maker's fork can't be had).
package org.beryl.gui.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Swing classes registered by name, so a layout element can name one in its class attribute
 * (class="ClickButton" on a button, class="ImagePanel" on a panel).
 */
public class CustomClassStorage {

    private static final CustomClassStorage instance = new CustomClassStorage();

    private final Map<String, Class<?>> classes = new HashMap<String, Class<?>>();

    public static CustomClassStorage getInstance() {
        return instance;
    }

    public synchronized void addClass(String name, Class<?> cls) {
        classes.put(name, cls);
    }

    /** The class registered under the name, or null. */
    public synchronized Class<?> getCustomClass(String name) {
        return classes.get(name);
    }
}
