// Stand-in for the widget toolkit's class org.beryl.gui.XMLGuiConfig (the kiosk maker's fork can't be had).
package org.beryl.gui;

import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The toolkit's settings, all static: where layouts are read from, the message bundles that give
 * widget texts for their localization keys, the skin's four base fonts and the named constants.
 */
public class XMLGuiConfig {

    private static final Logger log = Logger.getLogger("gui");

    private static Locale locale = Locale.getDefault();
    private static ResourceBundle bundle;
    private static ResourceBundle styleBundle;
    private static ResourceBundle jarBundle;

    private static Font baseRegularFont;
    private static Font baseBoldFont;
    private static Font semiboldFont;
    private static Font semiboldCapFont;

    private static String devDesignSourceFolder;
    private static String devSourceFolder;
    private static String jarSource;

    private static final Map<String, String> constants = new HashMap<String, String>();

    public static void setLocale(Locale nLocale) {
        locale = nLocale;
    }

    public static Locale getLocale() {
        return locale;
    }

    public static void setBundle(ResourceBundle nBundle) {
        bundle = nBundle;
    }

    public static void setStyleBundle(ResourceBundle nStyleBundle) {
        styleBundle = nStyleBundle;
    }

    public static void setJarBundle(ResourceBundle nJarBundle) {
        jarBundle = nJarBundle;
    }

    public static void setBaseRegularFont(Font font) {
        baseRegularFont = font;
    }

    public static void setBaseBoldFont(Font font) {
        baseBoldFont = font;
    }

    public static void setSemiboldFont(Font font) {
        semiboldFont = font;
    }

    public static void setSemiboldCapFont(Font font) {
        semiboldCapFont = font;
    }

    public static String getDevDesignSourceFolder() {
        return devDesignSourceFolder;
    }

    public static void setDevDesignSourceFolder(String folder) {
        devDesignSourceFolder = folder;
    }

    public static String getDevSourceFolder() {
        return devSourceFolder;
    }

    public static void setDevSourceFolder(String folder) {
        devSourceFolder = folder;
    }

    public static String getJarSource() {
        return jarSource;
    }

    public static void setJarSource(String source) {
        jarSource = source;
    }

    /** The text for a localization key from the message bundle, else the jar's bundle, else null. */
    static String getString(String key) {
        for (ResourceBundle rb : new ResourceBundle[] {bundle, jarBundle}) {
            if (rb != null && key != null) {
                try {
                    return rb.getString(key);
                } catch (MissingResourceException ex) {
                    // try the next bundle
                }
            }
        }
        return null;
    }

    /**
     * A property value "${name}" is replaced by the constant of that name, else by the style
     * bundle's entry; any other value is returned as it is.
     */
    static String resolve(String value) {
        if (value == null || !value.startsWith("${") || !value.endsWith("}")) {
            return value;
        }
        String name = value.substring(2, value.length() - 1);
        synchronized (constants) {
            if (constants.containsKey(name)) {
                return constants.get(name);
            }
        }
        if (styleBundle != null && styleBundle.containsKey(name)) {
            return styleBundle.getString(name);
        }
        log.warn("No constant " + name);
        return value;
    }

    /**
     * A font from "FACE,SIZE": FACE is regular, bold, semibold or semiboldcap (the skin's fonts)
     * or a font family name; SIZE is in points (14 when left out).
     */
    static Font getFont(String spec) {
        String[] parts = spec.split(",");
        String face = parts[0].trim();
        float size = parts.length > 1 ? Float.parseFloat(parts[1].trim()) : 14f;
        Font base = null;
        int style = Font.PLAIN;
        switch (face.toLowerCase()) {
            case "regular":
                base = baseRegularFont;
                break;
            case "bold":
                base = baseBoldFont;
                style = Font.BOLD;
                break;
            case "semibold":
                base = semiboldFont;
                style = Font.BOLD;
                break;
            case "semiboldcap":
                base = semiboldCapFont;
                style = Font.BOLD;
                break;
            default:
                return new Font(face, Font.PLAIN, Math.round(size));
        }
        if (base == null) {
            return new Font(Font.DIALOG, style, Math.round(size));
        }
        return base.deriveFont(size);
    }

    /**
     * Reads constants.xml from the first layout folder that has it (design folder, source folder,
     * then the jar source): {@code <constants><constant name="..." value="..."/></constants>}.
     * Layout property values refer to them as "${name}". No file means no constants.
     */
    public static void loadConstantsXML() throws GUIException {
        try (InputStream in = WidgetFactory.openSource("constants")) {
            if (in == null) {
                log.info("No constants.xml");
                return;
            }
            Element root = WidgetFactory.parse(in);
            NodeList list = root.getElementsByTagName("constant");
            synchronized (constants) {
                for (int i = 0; i < list.getLength(); i++) {
                    Element e = (Element) list.item(i);
                    constants.put(e.getAttribute("name"), e.getAttribute("value"));
                }
            }
        } catch (IOException ex) {
            throw new GUIException("Can't read constants.xml", ex);
        }
    }

    /** The file under a folder set above, or null when the folder isn't set or lacks it. */
    static File fileIn(String folder, String fileName) {
        if (folder == null || folder.isEmpty()) {
            return null;
        }
        File f = new File(folder, fileName);
        return f.isFile() ? f : null;
    }
}
