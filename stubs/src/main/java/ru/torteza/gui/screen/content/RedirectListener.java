// Stand-in for the kiosk host's class ru.torteza.gui.screen.content.RedirectListener (the host program can't be had).
package ru.torteza.gui.screen.content;

public interface RedirectListener {
}
