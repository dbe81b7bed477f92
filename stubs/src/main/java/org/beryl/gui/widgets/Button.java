// Stand-in for the kiosk host's class org.beryl.gui.widgets.Button (the host program can't be had).
package org.beryl.gui.widgets;

public class Button {
}
