// Stand-in for the kiosk host's class ru.torteza.system.util.FontLoader (the host program can't be had).
package ru.torteza.system.util;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.File;
import java.io.IOException;

import org.apache.log4j.Logger;

public class FontLoader {

    /** Loads the TrueType file of that name from the application home's fonts folder; null when absent or unreadable. */
    public static Font fromBasePath(String name) {
        File file = new File(new File(PathUtils.getAppHome(), "fonts"), name);
        if (!file.isFile()) {
            return null;
        }
        try {
            return Font.createFont(Font.TRUETYPE_FONT, file);
        } catch (FontFormatException | IOException ex) {
            Logger.getLogger(FontLoader.class).error("Can't read font " + file, ex);
            return null;
        }
    }
}
