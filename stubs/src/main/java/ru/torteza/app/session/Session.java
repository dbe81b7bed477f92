// Stand-in for the kiosk host's class ru.torteza.app.session.Session (the host program can't be had).
package ru.torteza.app.session;

public class Session {
}
