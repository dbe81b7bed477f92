// Stand-in for the kiosk host's class ru.torteza.app.CommissionRender (the host program can't be had).
package ru.torteza.app;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import ru.torteza.cash.Sum;
import ru.torteza.reference.service.Service;
import ru.torteza.service.comission.Commission;

/** Renders a commission as one line of text; a skin subclass supplies its own wording. */
public class CommissionRender {

    /** The shared instance a skin subclass creates in its getInstance. */
    protected static CommissionRender instance;

    protected ResourceBundle jarBundle;
    protected ResourceBundle bundle;
    protected ResourceBundle styleBundle;
    protected Locale locale;

    /** "2" for 2.0, "1.5" for 1.5: a percent without trailing zeros, with a dot. */
    public static String format(double value) {
        DecimalFormat df = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
        return df.format(value);
    }

    public void setJarBundle(ResourceBundle jarBundle) {
        this.jarBundle = jarBundle;
    }

    public void setBundle(ResourceBundle bundle) {
        this.bundle = bundle;
    }

    public void setStyleBundle(ResourceBundle styleBundle) {
        this.styleBundle = styleBundle;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    /**
     * The text for a payment screen. The service's commission caps the given one unless min/max is
     * ignored; with a known sum (basic units) it is passed on only when it is lower there.
     */
    public String process(Commission commission, Service service, Map<String, Object> data, Locale locale,
                          boolean ignoreMinMaxCommission, Date dateOfStartPayment, Integer sum, String source) {
        Commission serviceCommission = null;
        if (!ignoreMinMaxCommission && service != null) {
            serviceCommission = service.getCommission();
            if (serviceCommission != null && commission != null && sum != null) {
                Sum s = new Sum(sum.intValue());
                Sum capped = CommissionCalculator.calculateCommissionSum(s, null, serviceCommission, null, null, null, dateOfStartPayment, source);
                Sum own = CommissionCalculator.calculateCommissionSum(s, null, commission, null, null, null, dateOfStartPayment, source);
                if (capped.compareTo(own) >= 0) {
                    serviceCommission = null;
                }
            }
        }
        return process(commission, serviceCommission, locale, dateOfStartPayment, source);
    }

    /** The text for a commission, or for the service's one when given: "1.5% + 10.00 руб.". */
    public String process(Commission commission, Commission serviceCommission, Locale locale, Date startPay, String source) {
        Commission c = serviceCommission != null ? serviceCommission : commission;
        if (c == null) {
            return "";
        }
        String res = format(c.getPercentValue()) + "%";
        if (c.getFixedValue() != null && !c.getFixedValue().isEmpty()) {
            res += " + " + c.getFixedValue();
        }
        return res;
    }
}
