// Stand-in for the kiosk host's class ru.torteza.media.MediaPlayer (the host program can't be had).
package ru.torteza.media;

import org.apache.log4j.Logger;

/** The kiosk's sound device: this stand-in only logs the file it would play. */
public class MediaPlayer {

    private static final MediaPlayer instance = new MediaPlayer();
    private final Logger log = Logger.getLogger(MediaPlayer.class);

    public static MediaPlayer getInstance() {
        return instance;
    }

    public void play(String file) {
        log.info("Play sound " + file);
    }
}
