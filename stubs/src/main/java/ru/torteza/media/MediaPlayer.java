// Stand-in for the kiosk host's class ru.torteza.media.MediaPlayer (the host program can't be had).
package ru.torteza.media;

public class MediaPlayer {
}
