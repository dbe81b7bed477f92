// Stand-in for the kiosk host's class org.beryl.gui.widgets.CalendarWidget (the host program can't be had).
package org.beryl.gui.widgets;

public class CalendarWidget {
}
