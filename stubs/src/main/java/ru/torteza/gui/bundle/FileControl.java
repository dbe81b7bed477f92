// Stand-in for the kiosk host's class ru.torteza.gui.bundle.FileControl (the host program can't be had).
package ru.torteza.gui.bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * Reads properties bundles from a folder: base name "a.b" in locale ru_RU is the file
 * DIR/a/b_ru_RU.properties (UTF-8, or ISO-8859-1). Bundles are not cached, so a control for
 * another folder never gets this folder's bundles.
 */
public class FileControl extends ResourceBundle.Control {

    private final File dir;

    public FileControl(File dir) {
        this.dir = dir;
    }

    @Override
    public List<String> getFormats(String baseName) {
        return FORMAT_PROPERTIES;
    }

    @Override
    public ResourceBundle newBundle(String baseName, Locale locale, String format, ClassLoader loader, boolean reload)
            throws IOException {
        File f = new File(dir, toResourceName(toBundleName(baseName, locale), "properties"));
        if (!f.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(f)) {
            return new PropertyResourceBundle(in);
        }
    }

    @Override
    public long getTimeToLive(String baseName, Locale locale) {
        return TTL_DONT_CACHE;
    }
}
