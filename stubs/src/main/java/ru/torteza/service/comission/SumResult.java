// Stand-in for the kiosk host's class ru.torteza.service.comission.SumResult (the host program can't be had).
package ru.torteza.service.comission;

import ru.torteza.cash.Sum;

/** What CommissionCalculator.calculate works out for an inserted sum. */
public class SumResult {

    private Sum income = new Sum(0);
    private Sum commission = new Sum(0);
    private Sum out = new Sum(0);
    private Sum change = new Sum(0);

    /** The inserted cash. */
    public Sum getIncome() {
        return income;
    }

    public void setIncome(Sum income) {
        this.income = income;
    }

    public Sum getCommission() {
        return commission;
    }

    public void setCommission(Sum commission) {
        this.commission = commission;
    }

    /** The sum that goes out to the provider. */
    public Sum getOut() {
        return out;
    }

    public void setOut(Sum out) {
        this.out = out;
    }

    /** What is left over above the required sum and the commission. */
    public Sum getChange() {
        return change;
    }

    public void setChange(Sum change) {
        this.change = change;
    }
}
