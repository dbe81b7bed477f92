// Stand-in for the kiosk host's class ru.torteza.gui.utils.VSTemplateProcessor (the host program can't be had).
package ru.torteza.gui.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.log4j.Logger;

/** Gives the text of a named template file (UTF-8) in its folder. */
public class VSTemplateProcessor {

    private final String basePath;

    public VSTemplateProcessor(String basePath) {
        this.basePath = basePath;
    }

    /** The file's text, or null when it is absent or unreadable. */
    public String process(String name) {
        File f = basePath == null || basePath.isEmpty() ? new File(name) : new File(basePath, name);
        if (!f.isFile()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        } catch (IOException ex) {
            Logger.getLogger("gui").warn("Can't read template " + f + ": " + ex);
            return null;
        }
    }
}
