// Stand-in for the kiosk host's class ru.torteza.reference.ReferenceManager (the host program can't be had).
//
// Data file: <app home>/reference.xml, written by java.beans.XMLEncoder (or by hand in its format)
// and read with java.beans.XMLDecoder. It holds one root object, a java.util.HashMap with the keys
//   "menu"           ru.torteza.reference.menu.Menu
//   "point"          ru.torteza.reference.point.Point
//   "pointOptions"   ru.torteza.reference.point.PointOptions
//   "weather"        ru.torteza.reference.weather.Weather[]
//   "menuItemStates" ru.torteza.reference.menu.MenuItemState[]
//   "banners"        ru.torteza.reference.adv.Banner[]
// (other keys may be present). A missing file, a broken file or a missing key gives a
// ReferenceException. The file is read again when its path or modification time changes.
package ru.torteza.reference;

import java.beans.XMLDecoder;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import ru.torteza.reference.adv.Banner;
import ru.torteza.reference.menu.Menu;
import ru.torteza.reference.menu.MenuItemState;
import ru.torteza.reference.point.Point;
import ru.torteza.reference.point.PointOptions;
import ru.torteza.reference.weather.Weather;
import ru.torteza.system.util.PathUtils;

public class ReferenceManager {

    private static final String FILE_NAME = "reference.xml";
    private static final ReferenceManager instance = new ReferenceManager();

    private final Logger log = Logger.getLogger(ReferenceManager.class);
    private File loadedFile;
    private long loadedModified;
    private Map<?, ?> data;

    public static ReferenceManager getInstance() {
        return instance;
    }

    public Menu getMenu() throws ReferenceException {
        return entry("menu", Menu.class);
    }

    public Point getPoint() throws ReferenceException {
        return entry("point", Point.class);
    }

    public PointOptions getPointOptions() throws ReferenceException {
        return entry("pointOptions", PointOptions.class);
    }

    public Weather[] getWeakWeather() throws ReferenceException {
        return entry("weather", Weather[].class);
    }

    public MenuItemState[] getMenuItemStates() throws ReferenceException {
        return entry("menuItemStates", MenuItemState[].class);
    }

    /** The advertising banners (key "banners"), read by AdvExtractor. */
    public Banner[] getBanners() throws ReferenceException {
        return entry("banners", Banner[].class);
    }

    private <T> T entry(String key, Class<T> type) throws ReferenceException {
        Object value = load().get(key);
        if (value == null) {
            throw new ReferenceException("No '" + key + "' in " + loadedFile);
        }
        if (!type.isInstance(value)) {
            throw new ReferenceException("'" + key + "' in " + loadedFile + " is not a " + type.getSimpleName());
        }
        return type.cast(value);
    }

    private synchronized Map<?, ?> load() throws ReferenceException {
        File file = new File(PathUtils.getAppHome(), FILE_NAME);
        if (!file.isFile()) {
            throw new ReferenceException("No reference data file " + file);
        }
        if (data != null && file.equals(loadedFile) && file.lastModified() == loadedModified) {
            return data;
        }
        long modified = file.lastModified();
        List<Exception> errors = new ArrayList<Exception>();
        Object root;
        try (InputStream in = new BufferedInputStream(new FileInputStream(file));
             XMLDecoder decoder = new XMLDecoder(in, null, errors::add, ReferenceManager.class.getClassLoader())) {
            root = decoder.readObject();
        } catch (IOException | RuntimeException ex) {
            throw new ReferenceException("Can't read " + file, ex);
        }
        if (!errors.isEmpty()) {
            throw new ReferenceException("Broken reference data in " + file, errors.get(0));
        }
        if (!(root instanceof Map)) {
            throw new ReferenceException("The root object of " + file + " is not a map");
        }
        log.info("Reference data read from " + file);
        data = (Map<?, ?>) root;
        loadedFile = file;
        loadedModified = modified;
        return data;
    }
}
