// Stand-in for the kiosk host's class ru.torteza.reference.point.Point (the host program can't be had).
package ru.torteza.reference.point;

public class Point {
}
