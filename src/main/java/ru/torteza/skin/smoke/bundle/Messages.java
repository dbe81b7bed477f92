/*
 * Resolves UI strings from three resource bundles. The style and messages bundles load through
 * FileControls set by callers, and a third bundle is packaged with the skin. setControl and
 * setStyleControl must run before setLocale, which is what loads the bundles. getString tries the
 * style bundle, then messages, then the packaged one; on a total miss it reports once and returns
 * id and locale joined by a comma.
 */
package ru.torteza.skin.smoke.bundle;

import java.util.Locale;
import java.util.ResourceBundle;

import ru.torteza.app.ProblemNotifier;
import ru.torteza.gui.bundle.FileControl;

public class Messages {

    private static FileControl control;
    private static FileControl styleControl;
    private static Locale locale;
    private static ResourceBundle styleBundle;
    private static ResourceBundle bundle;
    private static ResourceBundle jarBundle;

    /**
     * Each bundle reloads when the locale changed or it is still null, and a failure is swallowed,
     * leaving the previous bundle. locale is assigned just before the packaged bundle loads, so
     * the first two checks compare against the old value. A null nlocale throws in each try and
     * loads nothing.
     */
    public synchronized static void setLocale(Locale nlocale) {
        // On the first call this is the JVM default, so a matching nlocale still loads because the
        // bundles are still null.
        if (locale == null) {
            locale = Locale.getDefault();
        }
        try {
            if (!nlocale.equals(locale) || styleBundle == null) {
                styleBundle = ResourceBundle.getBundle("style.messages", nlocale, styleControl);
            }
        } catch (Throwable e) {
        }
        try {
            if (!nlocale.equals(locale) || bundle == null) {
                bundle = ResourceBundle.getBundle("messages", nlocale, control);
            }
        } catch (Throwable e) {
        }
        try {
            if (!nlocale.equals(locale) || jarBundle == null) {
                locale = nlocale;
                jarBundle = ResourceBundle.getBundle("ru.torteza.skin.smoke.bundle.messages", locale);
            }
        } catch (Throwable e) {
        }
    }

    public synchronized static void setStyleControl(FileControl ncontrol) {
        styleControl = ncontrol;
    }

    public synchronized static void setControl(FileControl ncontrol) {
        control = ncontrol;
    }

    public static Locale getLocale() {
        return locale;
    }

    public static ResourceBundle getStyleBundle() {
        return styleBundle;
    }

    public static ResourceBundle getBundle() {
        return bundle;
    }

    public static ResourceBundle getJarBundle() {
        return jarBundle;
    }

    /**
     * A null bundle throws NullPointerException, which is caught like a missing key, so the lookup
     * falls through. Example: an id "x" missing everywhere under ru_RU returns "x,ru_RU".
     */
    public static String getString(String id) {
        try {
            return styleBundle.getString(id);
        } catch (Throwable ex) {
            try {
                return bundle.getString(id);
            } catch (Throwable e) {
                try {
                    return jarBundle.getString(id);
                } catch (Throwable exe) {
                    ProblemNotifier.notifyProblemOnce("No Message: " + id + "," + locale);
                    return id + "," + locale;
                }
            }
        }
    }

    /**
     * Skips styleBundle, and a miss returns defaultValue without notifying ProblemNotifier.
     */
    public static String getString(String id,String defaultValue) {
        try {
            return bundle.getString(id);
        } catch (Throwable ex) {
            try {
                return jarBundle.getString(id);
            } catch (Throwable e) {
                return defaultValue;
            }
        }
    }
}
