// Stand-in for the kiosk host's class ru.torteza.reference.point.Dealer (the host program can't be had).
package ru.torteza.reference.point;

public class Dealer {
}
