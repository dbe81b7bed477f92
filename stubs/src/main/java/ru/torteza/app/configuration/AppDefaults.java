// Stand-in for the kiosk host's class ru.torteza.app.configuration.AppDefaults (the host program can't be had).
package ru.torteza.app.configuration;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.apache.log4j.Logger;

import ru.torteza.system.util.PathUtils;

/**
 * The host's settings, from the optional file <app home>/defaults.properties (UTF-8). Without the
 * file or a key: buttons keep their text's case (button.uppercase=false) and no currency is set
 * (currency empty), and getProperty gives null.
 */
public class AppDefaults {

    private static AppDefaults instance;

    private final File file;
    private final Properties properties = new Properties();

    private AppDefaults(File file) {
        this.file = file;
        if (file.isFile()) {
            try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                properties.load(in);
            } catch (IOException ex) {
                Logger.getLogger(AppDefaults.class).error("Can't read " + file, ex);
            }
        }
    }

    /** The settings of the current application home; read again when the home changes. */
    public static synchronized AppDefaults getInstance() {
        File f = new File(PathUtils.getAppHome(), "defaults.properties");
        if (instance == null || !instance.file.equals(f)) {
            instance = new AppDefaults(f);
        }
        return instance;
    }

    public String getProperty(String key) {
        return properties.getProperty(key);
    }

    public boolean isUpperCaseButton() {
        return Boolean.parseBoolean(properties.getProperty("button.uppercase", "false"));
    }

    public boolean isEmptyCurrency() {
        String currency = properties.getProperty("currency");
        return currency == null || currency.trim().isEmpty();
    }
}
