// Stand-in for the kiosk host's class org.beryl.gui.WidgetFactory (the host program can't be had).
package org.beryl.gui;

public class WidgetFactory {
}
