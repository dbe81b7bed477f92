// Stand-in for the kiosk host's class ru.torteza.reference.point.PointOptions (the host program can't be had).
package ru.torteza.reference.point;

/**
 * The kiosk's options (JavaBean): the screen timeout in seconds, the default language and the
 * other languages offered, e.g. "ro" and "ru;en".
 */
public class PointOptions {
    private int guiProcessTimeout;
    private String language;
    private String languages;

    public PointOptions() {
    }

    public int getGuiProcessTimeout() {
        return guiProcessTimeout;
    }

    public void setGuiProcessTimeout(int guiProcessTimeout) {
        this.guiProcessTimeout = guiProcessTimeout;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguages() {
        return languages;
    }

    public void setLanguages(String languages) {
        this.languages = languages;
    }
}
