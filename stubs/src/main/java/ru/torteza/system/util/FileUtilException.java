// Stand-in for the kiosk host's class ru.torteza.system.util.FileUtilException (the host program can't be had).
package ru.torteza.system.util;

public class FileUtilException extends Exception {

    public FileUtilException(String message, Throwable cause) {
        super(message, cause);
    }
}
