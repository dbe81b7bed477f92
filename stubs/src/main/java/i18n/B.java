// Stand-in for the kiosk host's class i18n.B (the host program can't be had).
package i18n;

public class B {
}
