// Stand-in for the kiosk host's class ru.torteza.gui2.keyboard.loader.FileSetLoader (the host program can't be had).
package ru.torteza.gui2.keyboard.loader;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

import ru.torteza.gui2.keyboard.KeySettings;
import ru.torteza.gui2.keyboard.SetConfiguration;

/**
 * Reads the key sets from the file keyboard.properties (UTF-8) in the folder name under dir, e.g.
 * APP_HOME/resources/keyboards/smoke/keyboard.properties. Its keys:
 * <pre>
 * map.set1=symb                 the set behind a keyboard role (set1, set2, set3)
 * layout.ru.0=йцукенгшщзхъ      row 0 of the set "ru", one key per character, a space is a blank key
 * title.space=Space             title of a special key (caps, space, backspace, set1on, set1off, a set name)
 * title.space.ru=Пробел         the same title for a language (title.KEY.LANG or title.KEY.LANG_COUNTRY)
 * </pre>
 * A missing file gives no sets and no titles.
 */
public class FileSetLoader implements SetLoader {
    private static final Logger log = Logger.getLogger(FileSetLoader.class);
    private static final String FILE_NAME = "keyboard.properties";

    private final Properties props = new Properties();

    public FileSetLoader(File dir, String name) {
        File file = new File(new File(dir, name), FILE_NAME);
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            props.load(reader);
        } catch (IOException ex) {
            log.warn("Keyboard sets not read from " + file + ": " + ex);
        }
    }

    public Map<String, String> readKeyMapping() {
        Map<String, String> mapping = new HashMap<String, String>();
        for (String key : props.stringPropertyNames()) {
            if (key.startsWith("map.")) {
                mapping.put(key.substring(4), props.getProperty(key));
            }
        }
        return mapping;
    }

    /** Plain titles first, then the language's, then the language and country's. */
    public Map<String, KeySettings> readKeySettings(Locale locale) {
        Map<String, KeySettings> settings = new HashMap<String, KeySettings>();
        List<String> suffixes = new ArrayList<String>();
        suffixes.add("");
        if (locale != null && !locale.getLanguage().isEmpty()) {
            suffixes.add("." + locale.getLanguage());
            if (!locale.getCountry().isEmpty()) {
                suffixes.add("." + locale.getLanguage() + "_" + locale.getCountry());
            }
        }
        for (String suffix : suffixes) {
            for (String key : props.stringPropertyNames()) {
                String[] parts = key.split("\\.");
                if (parts.length >= 2 && "title".equals(parts[0])
                        && key.equals("title." + parts[1] + suffix)) {
                    settings.put(parts[1], new KeySettings(props.getProperty(key)));
                }
            }
        }
        return settings;
    }

    public SetConfiguration readLayout(String name) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; props.getProperty("layout." + name + "." + i) != null; i++) {
            rows.add(props.getProperty("layout." + name + "." + i));
        }
        return rows.isEmpty() ? null : new SetConfiguration(rows);
    }
}
