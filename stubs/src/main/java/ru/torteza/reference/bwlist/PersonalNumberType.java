// Stand-in for the kiosk host's class ru.torteza.reference.bwlist.PersonalNumberType (the host program can't be had).
package ru.torteza.reference.bwlist;

public enum PersonalNumberType {
    White
}
