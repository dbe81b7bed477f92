// Stand-in for the kiosk host's class i18n.B (the host program can't be had).
package i18n;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Properties;

import org.apache.log4j.Logger;

import ru.torteza.system.util.PathUtils;

/**
 * The host's own messages, from <app home>/i18n/B_<lang>_<COUNTRY>.properties, B_<lang>.properties
 * and B.properties (UTF-8), looked up in that order. A key found in none of them is returned as is.
 */
public class B {

    public static String get(String key, Locale locale) {
        File folder = new File(PathUtils.getAppHome(), "i18n");
        String[] names = locale == null ? new String[] {"B"} : new String[] {
                "B_" + locale.getLanguage() + "_" + locale.getCountry(), "B_" + locale.getLanguage(), "B"};
        for (String name : names) {
            File file = new File(folder, name + ".properties");
            if (!file.isFile()) {
                continue;
            }
            Properties p = new Properties();
            try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                p.load(in);
            } catch (IOException ex) {
                Logger.getLogger(B.class).error("Can't read " + file, ex);
                continue;
            }
            String value = p.getProperty(key);
            if (value != null) {
                return value;
            }
        }
        return key;
    }
}
