// Stand-in for the kiosk host's class ru.torteza.cash.Sum (the host program can't be had).
package ru.torteza.cash;

public class Sum {
}
