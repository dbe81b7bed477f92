// Stand-in for the kiosk host's class ru.torteza.service.comission.CommissionStep (the host program can't be had).
package ru.torteza.service.comission;

import java.util.Date;

import ru.torteza.cash.Sum;

/**
 * One step of a stepped commission: from its sum on, the percent and fixed value apply, bounded by
 * min and max (an empty sum means no bound). A step may be limited to a payment source ("CASH",
 * "BANKCARD") and to a period; CommissionCalculator.isStepEnable checks those. Steps sort by sum.
 */
public class CommissionStep implements Comparable<CommissionStep> {

    private Sum sum = new Sum(0);
    private double percentValue;
    private Sum fixedValue = new Sum(0);
    private Sum min = new Sum(0);
    private Sum max = new Sum(0);
    private String source;
    private Date begin;
    private Date end;

    public CommissionStep() {
    }

    public CommissionStep(Sum sum, double percentValue, Sum fixedValue) {
        this.sum = sum;
        this.percentValue = percentValue;
        this.fixedValue = fixedValue;
    }

    public Sum getSum() {
        return sum;
    }

    public void setSum(Sum sum) {
        this.sum = sum;
    }

    public double getPercentValue() {
        return percentValue;
    }

    public void setPercentValue(double percentValue) {
        this.percentValue = percentValue;
    }

    public Sum getFixedValue() {
        return fixedValue;
    }

    public void setFixedValue(Sum fixedValue) {
        this.fixedValue = fixedValue;
    }

    public Sum getMin() {
        return min;
    }

    public void setMin(Sum min) {
        this.min = min;
    }

    public Sum getMax() {
        return max;
    }

    public void setMax(Sum max) {
        this.max = max;
    }

    /** The payment source the step is limited to; null for every source. */
    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /** The first moment the step applies; null for no lower bound. */
    public Date getBegin() {
        return begin;
    }

    public void setBegin(Date begin) {
        this.begin = begin;
    }

    /** The moment the step stops applying; null for no upper bound. */
    public Date getEnd() {
        return end;
    }

    public void setEnd(Date end) {
        this.end = end;
    }

    /** By sum, then source (none first), then begin, so steps for different sources or periods can share a sum. */
    @Override
    public int compareTo(CommissionStep o) {
        int c = Integer.compare(basic(sum), basic(o.sum));
        if (c == 0) {
            // a step for every source sorts before one for a single source, which then wins
            c = source == null ? (o.source == null ? 0 : -1) : (o.source == null ? 1 : source.compareTo(o.source));
        }
        if (c == 0) {
            c = Long.compare(begin == null ? Long.MIN_VALUE : begin.getTime(),
                    o.begin == null ? Long.MIN_VALUE : o.begin.getTime());
        }
        return c;
    }

    private static int basic(Sum s) {
        return s == null ? 0 : s.getBasicSum();
    }
}
