// Stand-in for the kiosk host's payment logic behind the sum, distribution and card confirm screens.
package ru.torteza.example;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

import ru.torteza.app.CommissionCalculator;
import ru.torteza.app.session.Session;
import ru.torteza.cash.Sum;
import ru.torteza.gui2.screen.CommonDynamicScreen;
import ru.torteza.gui2.screen.CommonScreen;
import ru.torteza.gui2.screen.CommonSumScreen;
import ru.torteza.input.model.TransactionSum;
import ru.torteza.reference.menu.MenuItem;
import ru.torteza.reference.service.Service;
import ru.torteza.service.comission.SumResult;

/**
 * The example host's part on the payment screens. A sum screen gets updateSums when it shows and
 * after each note the BillAcceptor stand-in takes (the step's notes): CommissionCalculator's result
 * for the menu item's commission, the service's min and max sums as limits, pay allowed from the
 * min to the max, back only while nothing is inserted. Its Next is refused while the last result
 * can't be paid (the screen stays, the acceptor goes on); else it keeps the sums in the data
 * (#income, #comm, #outcome: what the card confirm screen shows). A sum a chosen item fixes (#sum,
 * a drink's price) is the required sum; the session's keeper holds the money inserted, and a
 * paid purchase's change stays there as credit (the coffee screens count its time down). The
 * distribution screen (digital-diff) gets that income as #distrib-input and the service's min as #distrib-min; each
 * part typed there gets #distrib-rest (income less the part) and #distrib-can-pay back.
 */
class PaymentSteps {

    private static final Logger log = Logger.getLogger("example");

    private BillAcceptor acceptor;
    private SumResult result;
    private boolean canPay;
    // the sum a chosen item fixes (its data's sum, "#sum": a drink's price), else none
    private Sum required;

    /** Before the step's screen is made: the distribution screen's sums. */
    void beforeShow(Step step, MenuItem item, Map<String, Object> data) {
        Object fixed = data.get("#sum");
        required = fixed instanceof TransactionSum ? new Sum(((TransactionSum) fixed).getSum()) : null;
        if ("digital-diff".equals(step.getType()) && data.get("#income") != null) {
            data.put("#distrib-input", data.get("#income"));
            if (item.getService().getMinSum() != null) {
                data.put("#distrib-min", item.getService().getMinSum());
            }
        }
    }

    /** After a sum screen shows: its first sums, then the bill acceptor takes the step's notes. */
    void shown(Step step, CommonScreen screen, MenuItem item) {
        if (!(screen instanceof CommonSumScreen)) {
            return;
        }
        CommonSumScreen sumScreen = (CommonSumScreen) screen;
        // the money the session keeps (a former purchase's change) counts as inserted
        Session.Keeper credit = Session.getInstance().getCurrentKeeper();
        update(sumScreen, item, credit != null ? credit.getSum() : new Sum(0));
        if (step.getNotes() != null && step.getNotes().length > 0) {
            acceptor = new BillAcceptor(step.getNotes(), note -> update(sumScreen, item, result.getIncome().add(note)));
            acceptor.start();
        }
    }

    private void update(CommonSumScreen screen, MenuItem item, Sum income) {
        Service service = item.getService();
        result = CommissionCalculator.calculate(income, required, item.getCommission(), new Date(), "CASH");
        Session.getInstance().setCurrentKeeper(income.isEmpty() ? null : new Session.Keeper(income));
        canPay = !income.isEmpty()
                && (service.getMinSum() == null || income.compareTo(service.getMinSum()) >= 0)
                && (service.getMaxSum() == null || service.getMaxSum().isEmpty() || income.compareTo(service.getMaxSum()) <= 0)
                && (required == null || income.compareTo(required) >= 0);
        log.info("Sums: income " + income + ", commission " + result.getCommission() + ", out " + result.getOut()
                + ", can pay " + canPay);
        screen.updateSums(income, null, required, service.getMinSum(), service.getMaxSum(), result,
                result.getCommission(), canPay, income.isEmpty(), false);
    }

    /**
     * On any action of the shown screen: the acceptor stops; Next from a sum screen keeps the sums.
     * False, and nothing stops, when that Next comes while the sum can't be paid.
     */
    boolean leave(String action, CommonScreen screen, Map<String, Object> data) {
        if ("Next".equals(action) && screen instanceof CommonSumScreen && result != null && !canPay) {
            log.info("Pay refused: income " + result.getIncome() + " can't pay");
            return false;
        }
        if (acceptor != null) {
            acceptor.stop();
            acceptor = null;
        }
        if ("Next".equals(action) && screen instanceof CommonSumScreen && result != null) {
            data.put("#income", result.getIncome());
            data.put("#comm", result.getCommission());
            data.put("#outcome", result.getOut());
            // paid: the change stays in the session as credit for the next purchase
            Session.getInstance().setCurrentKeeper(result.getChange().isEmpty() ? null : new Session.Keeper(result.getChange()));
        }
        return true;
    }

    /** A part typed on the distribution screen: what remains of the income, and whether it can be paid. */
    void request(String value, Step step, CommonScreen screen, Map<String, Object> data) {
        if (!"digital-diff".equals(step.getType()) || !(screen instanceof CommonDynamicScreen)
                || !(data.get("#distrib-input") instanceof Sum)) {
            return;
        }
        Sum input = (Sum) data.get("#distrib-input");
        Sum min = (Sum) data.get("#distrib-min");
        String v = value == null ? "" : value.trim();
        Sum part = v.matches("\\d+(\\.\\d{0,2})?") ? new Sum(Double.parseDouble(v)) : new Sum(0);
        Map<String, Object> answer = new HashMap<String, Object>();
        answer.put("#distrib-rest", new Sum(Math.max(0, input.getBasicSum() - part.getBasicSum())));
        answer.put("#distrib-can-pay", !part.isEmpty() && part.compareTo(input) <= 0 && (min == null || part.compareTo(min) >= 0));
        log.info("Distribution: part " + part + " of " + input + ": " + answer);
        ((CommonDynamicScreen) screen).updateData(answer);
    }
}
