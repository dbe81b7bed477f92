// Stand-in for the kiosk host's class ru.torteza.cash.Sum (the host program can't be had).
package ru.torteza.cash;

import java.math.BigDecimal;

/** An amount of money held in basic units (hundredths): new Sum(1250) and new Sum(12.5) are 12.50. */
public class Sum implements Comparable<Sum> {

    private final int basicSum;

    public Sum() {
        this(0);
    }

    /** @param basicSum the amount in basic units (hundredths) */
    public Sum(int basicSum) {
        this.basicSum = basicSum;
    }

    /** @param sum the amount in whole units, rounded to the nearest hundredth */
    public Sum(double sum) {
        this((int) Math.round(sum * 100));
    }

    public int getBasicSum() {
        return basicSum;
    }

    /** The amount in whole units (12.5 for 1250 basic units). */
    public double getSum() {
        return basicSum / 100.0;
    }

    public boolean isEmpty() {
        return basicSum == 0;
    }

    public Sum add(Sum other) {
        return other == null ? this : new Sum(basicSum + other.basicSum);
    }

    @Override
    public int compareTo(Sum other) {
        return Integer.compare(basicSum, other == null ? 0 : other.basicSum);
    }

    /** "12.50 руб.": the amount with two decimals and the currency word. */
    @Override
    public String toString() {
        return BigDecimal.valueOf(basicSum, 2).toPlainString() + " руб.";
    }
}
