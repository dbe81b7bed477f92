// Stand-in for the kiosk host's class ru.torteza.input.model.TransactionSum (the host program can't be had).
package ru.torteza.input.model;

/** A sum fixed by the data: 12345 with 2 fraction digits is 123.45. */
public class TransactionSum {

    private int sum;
    private int fractionDigits = 2;

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public int getFractionDigits() {
        return fractionDigits;
    }

    public void setFractionDigits(int fractionDigits) {
        this.fractionDigits = fractionDigits;
    }
}
