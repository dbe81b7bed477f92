// Stand-in for the kiosk host's class ru.torteza.system.util.PathUtils (the host program can't be had).
package ru.torteza.system.util;

public class PathUtils {
}
