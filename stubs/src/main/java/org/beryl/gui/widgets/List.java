// Stand-in for the kiosk host's class org.beryl.gui.widgets.List (the host program can't be had).
package org.beryl.gui.widgets;

public class List {
}
