// Stand-in for the kiosk host's class ru.torteza.app.configuration.AppDefaults (the host program can't be had).
package ru.torteza.app.configuration;

public class AppDefaults {
}
