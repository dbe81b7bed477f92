// Stand-in for the kiosk host's class ru.torteza.system.util.FileUtil (the host program can't be had).
package ru.torteza.system.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;

public class FileUtil {

    /** Reads the whole file as text in the given charset. */
    public static String readFile(File file, String charset) throws FileUtilException {
        try {
            return new String(Files.readAllBytes(file.toPath()), Charset.forName(charset));
        } catch (IOException | IllegalArgumentException ex) {
            throw new FileUtilException("Can't read " + file, ex);
        }
    }
}
