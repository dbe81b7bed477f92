// Stand-in for the kiosk host's class org.beryl.gui.Controller (the host program can't be had).
package org.beryl.gui;

public class Controller {
}
