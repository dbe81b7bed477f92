// Stand-in for the kiosk host's class ru.torteza.cash.unit.CashUnit (the host program can't be had).
package ru.torteza.cash.unit;

public class CashUnit {
}
