// Stand-in for the kiosk host's class ru.torteza.app.AppEnvironment (the host program can't be had).
package ru.torteza.app;

public class AppEnvironment {
}
