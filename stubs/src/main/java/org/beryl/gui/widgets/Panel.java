// Stand-in for the kiosk host's class org.beryl.gui.widgets.Panel (the host program can't be had).
package org.beryl.gui.widgets;

public class Panel {
}
