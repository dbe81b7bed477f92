// Stand-in for the kiosk host's class ru.torteza.reference.bwlist.PersonalNumber (the host program can't be had).
package ru.torteza.reference.bwlist;

public class PersonalNumber {
}
