// Stand-in for the kiosk host's class ru.torteza.gui.bundle.FileControl (the host program can't be had).
package ru.torteza.gui.bundle;

public class FileControl {
}
