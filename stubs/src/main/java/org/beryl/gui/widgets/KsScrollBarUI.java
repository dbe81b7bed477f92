// Stand-in for the kiosk host's class org.beryl.gui.widgets.KsScrollBarUI (the host program can't be had).
package org.beryl.gui.widgets;

public class KsScrollBarUI {
}
