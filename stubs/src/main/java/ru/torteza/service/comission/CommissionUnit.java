// Stand-in for the kiosk host's class ru.torteza.service.comission.CommissionUnit (the host program can't be had).
package ru.torteza.service.comission;

import ru.torteza.cash.Sum;
import ru.torteza.cash.unit.CashUnit;

/** A fixed commission charged for each inserted note or coin of one kind. */
public class CommissionUnit {

    private CashUnit cashUnit;
    private Sum fixedValue;

    public CashUnit getCashUnit() {
        return cashUnit;
    }

    public void setCashUnit(CashUnit cashUnit) {
        this.cashUnit = cashUnit;
    }

    public Sum getFixedValue() {
        return fixedValue;
    }

    public void setFixedValue(Sum fixedValue) {
        this.fixedValue = fixedValue;
    }
}
