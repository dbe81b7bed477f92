/*
 * Produces the commission text for the smoke skin on top of CommissionRender. getInstance hands
 * out one shared renderer tied to the current Messages bundles and locale. process chooses between
 * the service commission and the item commission and builds a single-line description.
 * getStepDescription, together with getMinMax, turns one commission step into percent, fixed and
 * min/max text.
 */
package ru.torteza.skin.smoke.utils;

import java.util.Date;
import java.util.Locale;
import java.util.TreeSet;

import ru.torteza.app.CommissionRender;
import ru.torteza.cash.Sum;
import ru.torteza.service.comission.Commission;
import ru.torteza.service.comission.CommissionStep;
import ru.torteza.skin.smoke.bundle.Messages;

public class SmokeCommissionRender extends CommissionRender{
    /**
     * Reuses one shared instance but resets its bundles and locale on every call so that they
     * follow the current Messages state. This is not synchronized.
     */
    public static CommissionRender getInstance() {
        // The instance is created lazily on the first call and then reused by every caller.
        if(instance == null){
            instance = new SmokeCommissionRender();
        }
        instance.setJarBundle(Messages.getJarBundle());
        instance.setBundle(Messages.getBundle());
        instance.setStyleBundle(Messages.getStyleBundle());
        instance.setLocale(Messages.getLocale());
        return instance;
    }

    /**
     * Changes the global Messages locale as a side effect. A service commission without steps takes
     * priority and is shown as a single step from 0. A stepped commission only shows the
     * no-commission text.
     */
    public String process(Commission commission, Commission serviceCommission, Locale locale, Date startPay, String src) {
        if(commission == null){
            return "";
        }
        Messages.setLocale(locale);
        // The no-commission text depends on the source: "BANKCARD" uses its own key, and every
        // other source uses the general one.
        String noComm = "BANKCARD".equals(src) ? Messages.getString("Screen.std.sum.nocomm.bankcard") : Messages.getString("Screen.std.sum.nocomm");
        TreeSet<CommissionStep> steps = commission.getSteps();
        if(serviceCommission != null && (serviceCommission.getSteps() == null || serviceCommission.getSteps().isEmpty())){
            CommissionStep commissionStep = new CommissionStep(new Sum(0), serviceCommission.getPercentValue(),
                    serviceCommission.getFixedValue());
            String res = getStepDescription(commissionStep);
            StringBuilder stringBuilder = new StringBuilder();
            if(res != null){
                stringBuilder.append(Messages.getString("Screen.std.sum.commval")).append(": ").append(res);
            }else{
                stringBuilder.append(noComm);
            }
            return stringBuilder.toString();
        }
        StringBuilder sb = new StringBuilder();
        // The commission's own percent and fixed value are treated as one step starting at 0.
        CommissionStep firstStep = new CommissionStep(new Sum(0), commission.getPercentValue(), commission.getFixedValue());
        if(steps == null || steps.isEmpty()){
            String res = getStepDescription(firstStep);
            if(res != null){
                sb.append(Messages.getString("Screen.std.sum.commval")).append(": ").append(res);
            }else{
                sb.append(noComm);
            }
        }else{
            sb.append(noComm);
        }
        return sb.toString();
    }

    /**
     * The text is the formatted percent with "%", the fixed sum alone when the percent is 0.0, or
     * both joined by "% + ", followed by any min/max suffix. A null or empty fixed value always
     * leads to the percent form. null is returned only when the whole text is exactly "0%", so a
     * step with a min or max suffix never gives null; on null, callers show the no-commission
     * text.
     */
    public String getStepDescription(CommissionStep step) {
        double percent = step.getPercentValue();
        Sum fixed = step.getFixedValue();
        String res;
        if(fixed == null || fixed.isEmpty())
            res = format(percent) + "%";
        else if(percent == 0.0)
            res = StringUtils.setSumText(fixed);
        else
            res = format(percent) + "% + " + StringUtils.setSumText(fixed);
        res += getMinMax(step);
        if("0%".equals(res)) res = null;
        return res;
    }

    /**
     * Returns an empty string, or one suffix starting with a space for each min and max that is
     * set and not empty, min first.
     */
    private String getMinMax(CommissionStep step){
        Sum min = step.getMin();
        Sum max = step.getMax();
        String res = "";
        if (min != null && !min.isEmpty())
            res = " " + Messages.getString("Screen.std.sum.mincomm.small") + " " + StringUtils.setSumText(min);
        if (max != null && !max.isEmpty())
            res = res  + " "  + Messages.getString("Screen.std.sum.maxcomm.small") +  " " +  StringUtils.setSumText(max);
        return res;
    }



}
