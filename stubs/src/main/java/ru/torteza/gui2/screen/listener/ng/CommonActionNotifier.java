// Stand-in for the kiosk host's class ru.torteza.gui2.screen.listener.ng.CommonActionNotifier (the host program can't be had).
package ru.torteza.gui2.screen.listener.ng;

public class CommonActionNotifier {
}
