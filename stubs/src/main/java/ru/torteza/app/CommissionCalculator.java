// Stand-in for the kiosk host's class ru.torteza.app.CommissionCalculator (the host program can't be had).
package ru.torteza.app;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;

import ru.torteza.cash.Sum;
import ru.torteza.service.comission.Commission;
import ru.torteza.service.comission.CommissionStep;
import ru.torteza.service.comission.SumResult;

/** Works out commissions and the sum that goes out from a Commission's rules. */
public class CommissionCalculator {

    /** True when the step applies to a payment from the source at the date (null: any source / no date). */
    public static boolean isStepEnable(CommissionStep step, Date date, String source) {
        if (step == null) {
            return false;
        }
        if (step.getSource() != null && source != null && !step.getSource().equalsIgnoreCase(source)) {
            return false;
        }
        if (date != null && step.getBegin() != null && date.before(step.getBegin())) {
            return false;
        }
        return date == null || step.getEnd() == null || date.before(step.getEnd());
    }

    /**
     * The commission on a sum: the last enabled step whose sum the amount reaches gives percent,
     * fixed value and bounds, else the commission's own; percent of the sum (rounded to the basic
     * unit) plus the fixed value, raised to the min and cut to the max (the step's, then the
     * commission's; an empty bound is none).
     *
     * @param fee a fee added to the commission; null for none
     * @param min a lower bound that replaces the commission's own when given
     * @param max an upper bound that replaces the commission's own when given
     * @param ignoreMinMax TRUE to apply no bounds
     * @return zero for a null commission or sum
     */
    public static Sum calculateCommissionSum(Sum sum, Sum fee, Commission commission, Sum min, Sum max,
                                             Boolean ignoreMinMax, Date date, String source) {
        if (commission == null || sum == null) {
            return new Sum(0);
        }
        CommissionStep step = null;
        if (commission.getSteps() != null) {
            for (CommissionStep s : commission.getSteps()) {
                if (isStepEnable(s, date, source) && basic(s.getSum()) <= sum.getBasicSum()) {
                    step = s;
                }
            }
        }
        double percent = step != null ? step.getPercentValue() : commission.getPercentValue();
        int fixed = basic(step != null ? step.getFixedValue() : commission.getFixedValue());
        int value = BigDecimal.valueOf(sum.getBasicSum()).multiply(BigDecimal.valueOf(percent))
                .divide(BigDecimal.valueOf(100), 0, RoundingMode.HALF_UP).intValue() + fixed;
        if (!Boolean.TRUE.equals(ignoreMinMax)) {
            if (step != null) {
                value = bound(value, step.getMin(), step.getMax());
            }
            value = bound(value, min != null ? min : commission.getMin(), max != null ? max : commission.getMax());
        }
        return new Sum(value + basic(fee));
    }

    /**
     * The sums for inserted cash. Without a required sum, the commission on the income is taken out
     * of it and the rest goes out. With one, the commission is worked out on the required sum; what
     * the income leaves after it goes out, up to the required sum, and the rest is change.
     */
    public static SumResult calculate(Sum income, Sum required, Commission commission, Date date, String source) {
        int in = basic(income);
        SumResult result = new SumResult();
        result.setIncome(new Sum(in));
        if (required == null || required.isEmpty()) {
            int comm = Math.min(in, calculateCommissionSum(new Sum(in), null, commission, null, null, null, date, source).getBasicSum());
            result.setCommission(new Sum(comm));
            result.setOut(new Sum(in - comm));
        } else {
            int comm = calculateCommissionSum(required, null, commission, null, null, null, date, source).getBasicSum();
            int left = Math.max(0, in - comm);
            result.setCommission(new Sum(Math.min(in, comm)));
            result.setOut(new Sum(Math.min(left, required.getBasicSum())));
            result.setChange(new Sum(Math.max(0, left - required.getBasicSum())));
        }
        return result;
    }

    private static int bound(int value, Sum min, Sum max) {
        if (min != null && !min.isEmpty() && value < min.getBasicSum()) {
            value = min.getBasicSum();
        }
        if (max != null && !max.isEmpty() && value > max.getBasicSum()) {
            value = max.getBasicSum();
        }
        return value;
    }

    private static int basic(Sum s) {
        return s == null ? 0 : s.getBasicSum();
    }
}
