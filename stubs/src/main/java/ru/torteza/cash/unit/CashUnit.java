// Stand-in for the kiosk host's class ru.torteza.cash.unit.CashUnit (the host program can't be had).
package ru.torteza.cash.unit;

import ru.torteza.cash.Sum;

/** A note or coin the kiosk takes, by its nominal. */
public class CashUnit {

    private Sum nominal;

    public CashUnit() {
    }

    public Sum getNominal() {
        return nominal;
    }

    public void setNominal(Sum nominal) {
        this.nominal = nominal;
    }

    /** The nominal's text: what the commission unit table shows for this unit. */
    @Override
    public String toString() {
        return String.valueOf(nominal);
    }
}
