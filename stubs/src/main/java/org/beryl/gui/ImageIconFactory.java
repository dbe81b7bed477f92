// Stand-in for the widget toolkit's class org.beryl.gui.ImageIconFactory (the kiosk maker's fork can't be had).
package org.beryl.gui;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

/**
 * Finds the image files that layouts and screens name. A name is looked up in the menu design
 * folder first, then in each search path in the order they were added; an absolute path to an
 * existing file is taken as it is.
 */
public class ImageIconFactory {

    private static final List<String> searchPaths = new ArrayList<String>();
    private static String menuDesignPath;

    public static synchronized void addSearchPath(String path) {
        searchPaths.add(path);
    }

    public static synchronized void setMenuDesignPath(String path) {
        menuDesignPath = path;
    }

    /** The file the name resolves to, or null. */
    private static synchronized File findFile(String name) {
        if (name == null || name.trim().isEmpty()) {
            return null;
        }
        File direct = new File(name);
        if (direct.isAbsolute() && direct.isFile()) {
            return direct;
        }
        List<String> paths = new ArrayList<String>();
        if (menuDesignPath != null) {
            paths.add(menuDesignPath);
        }
        paths.addAll(searchPaths);
        for (String path : paths) {
            File f = new File(path, name);
            if (f.isFile()) {
                return f;
            }
        }
        return null;
    }

    /** The icon for the name, or null when no file is found; its description is the file's absolute path. */
    public static ImageIcon getIcon(String name) {
        File f = findFile(name);
        return f == null ? null : new ImageIcon(f.getAbsolutePath());
    }
}
