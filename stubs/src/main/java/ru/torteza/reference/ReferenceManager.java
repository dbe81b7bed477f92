// Stand-in for the kiosk host's class ru.torteza.reference.ReferenceManager (the host program can't be had).
package ru.torteza.reference;

public class ReferenceManager {
}
