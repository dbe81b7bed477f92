// Stand-in for the kiosk host's class ru.torteza.system.util.PathUtils (the host program can't be had).
package ru.torteza.system.util;

public class PathUtils {

    /** Name of the system property that holds the application home folder. */
    private static final String APP_HOME_PROPERTY = "app.home";

    /** The application home: the "app.home" system property, else the working folder. */
    public static String getAppHome() {
        return System.getProperty(APP_HOME_PROPERTY, System.getProperty("user.dir"));
    }
}
