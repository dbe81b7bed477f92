// Stand-in for the kiosk host's class org.beryl.gui.GUIException (the host program can't be had).
package org.beryl.gui;

public class GUIException extends Exception {
}
