/*
 * Smoke-tests the payment sum screens against services 1202 and 1203, whose commissions are 1%
 * plus 0.50 and 1.5%. Each screen is made by screen(), which creates it through the skin factory,
 * sets the recording Host as listener and inits it. The host's replies come back as direct calls
 * on the screen: insert() stands in for the host after each note on the sum screen, and
 * updateData() for its answer to a distribution request. Sums are in hundredths, so Sum(35000)
 * shows as 350.00.
 */
package ru.torteza.skin.smoke.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.torteza.skin.smoke.SkinTestSupport.find;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.junit.Test;

import ru.torteza.app.CommissionCalculator;
import ru.torteza.cash.Sum;
import ru.torteza.gui2.screen.CommonDynamicScreen;
import ru.torteza.gui2.screen.CommonScreen;
import ru.torteza.gui2.screen.CommonSumScreen;
import ru.torteza.gui2.screen.ScreenAdapter;
import ru.torteza.gui2.screen.ScreenInit;
import ru.torteza.input.model.InputElement;
import ru.torteza.input.model.field.IdentityField;
import ru.torteza.input.model.field.numeric.NumericField;
import ru.torteza.input.model.screen.Sequence;
import ru.torteza.input.model.screen.description.ScreenDescription;
import ru.torteza.input.model.screen.description.SumScreenDescription;
import ru.torteza.input.model.screen.description.UniScreenDescription;
import ru.torteza.reference.bwlist.PersonalNumber;
import ru.torteza.reference.bwlist.PersonalNumberType;
import ru.torteza.reference.service.Service;
import ru.torteza.service.comission.Commission;
import ru.torteza.service.comission.SumResult;
import ru.torteza.skin.smoke.SkinTestSupport;

/** J13: the sum, card confirm and distribution screens of service 1202 / 1203 (1% + 0.50, 1.5%). */
public class SumScreensTest {

    /** The host's side: actions (with the data's keys) and requests the screens hand it. */
    static class Host extends ScreenAdapter {
        /**
         * Each action and request in arrival order; an action is written with the key set of its
         * data, so PayPart carrying a part field reads PayPart[part].
         */
        final List<String> got = new ArrayList<String>();

        @Override
        public void onAction(String action, Map<String, Object> data, Runnable cancel) {
            got.add(action + (data == null ? "" : data.keySet().toString()));
        }

        @Override
        public void onRequest(String request) {
            // Requests are marked with a leading "?", so a typed amount of 150 is recorded as
            // ?150.
            got.add("?" + request);
        }
    }

    private static CommonScreen screen(String type, String decor, ScreenDescription sd, ScreenInit si, Host host) throws Exception {
        CommonScreen s = SkinTestSupport.factory().create(type, decor);
        s.setListener(host);
        s.init(sd, si);
        return s;
    }

    private static String text(JPanel p, String name) {
        return ((JLabel) find(p, name)).getText();
    }

    /** What the host does after each note: CommissionCalculator's sums, pay within the service's min and max. */
    private static void insert(CommonSumScreen s, ScreenInit si, int basic) {
        Sum income = new Sum(basic);
        Service sv = si.getService();
        // The commission comes from the menu item's rule for CASH at the current date; for 350.00
        // on service 1202 that is 1% of 350.00 = 3.50 plus 0.50, so 4.00.
        SumResult r = CommissionCalculator.calculate(income, null, si.getMenuItem().getCommission(), new Date(), "CASH");
        // Pay is allowed only when the income lies within the service's min and max, both bounds
        // included.
        boolean canPay = income.compareTo(sv.getMinSum()) >= 0 && income.compareTo(sv.getMaxSum()) <= 0;
        s.updateSums(income, null, null, sv.getMinSum(), sv.getMaxSum(), r, r.getCommission(), canPay, income.isEmpty(), false);
    }

    @Test
    public void insertedNotesDriveSumsAndButtons() throws Exception {
        Host host = new Host();
        ScreenInit si = SkinTestSupport.init(1202, null);
        CommonScreen s = screen("sum", null, new SumScreenDescription(), si, host);
        JPanel p = s.getPanel();
        insert((CommonSumScreen) s, si, 0);
        assertFalse(find(p, "payButton").isEnabled());
        assertTrue(find(p, "backButton").isEnabled());

        // Once 350.00 is in, the out sum is 350.00 - 4.00 = 346.00, and back is no longer enabled.
        insert((CommonSumScreen) s, si, 35000);
        assertTrue(text(p, "inputSumLabel").startsWith("350.00"));
        assertTrue(text(p, "commissionValueLabel").startsWith("4.00"));
        assertTrue(text(p, "outSumValueLabel").startsWith("346.00"));
        assertFalse(find(p, "backButton").isEnabled());
        ((JButton) find(p, "payButton")).doClick();
        assertEquals("[Next]", host.got.toString());

        // The cashless decor of the same screen type gives a panel named CashlessSumScreen
        // instead.
        CommonScreen cashless = screen("sum", "cashless", new SumScreenDescription(), si, host);
        assertEquals("CashlessSumScreen", cashless.getPanel().getName());
    }

    @Test
    public void whiteListedAccountGetsItsPersonalCommission() throws Exception {
        // The account in the data is white-listed with its own commission whose min is Sum(700),
        // that is 7.00; the sum screen's commission table must then list 7.00 in its first column.
        PersonalNumber pn = new PersonalNumber();
        pn.setNumber("0691234567");
        pn.setType(PersonalNumberType.White);
        Commission personal = new Commission();
        personal.setMin(new Sum(700));
        pn.setCommission(personal);
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("account", new InputElement("account", "Account", "0691234567"));
        data.put("#sum", new InputElement("#sum", "Sum", "350"));
        data.put("pernumbers", new PersonalNumber[] {pn});
        JPanel p = screen("sum", null, new SumScreenDescription(), SkinTestSupport.init(1202, data), new Host()).getPanel();
        // The commission table is the view of the scroll pane named commissionTable; only its
        // first column is collected.
        JTable table = (JTable) ((JScrollPane) find(p, "commissionTable")).getViewport().getView();
        List<Object> rows = new ArrayList<Object>();
        for (int r = 0; r < table.getRowCount(); r++) {
            rows.add(table.getValueAt(r, 0));
        }
        assertTrue(rows.toString(), rows.toString().contains("7.00"));
    }

    @Test
    public void cardConfirmShowsTheSumsOfTheData() throws Exception {
        Host host = new Host();
        Map<String, Object> data = new HashMap<String, Object>();
        // The confirm screen shows the sums found in the data: 250.00 paid, 3.75 commission (1.5%
        // of 250.00) and 246.25 after it.
        data.put("#income", new Sum(25000));
        data.put("#comm", new Sum(375));
        data.put("#outcome", new Sum(24625));
        JPanel p = screen("cards-sum-confirm", null, new ScreenDescription(), SkinTestSupport.init(1203, data), host).getPanel();
        assertTrue(text(p, "inputSumLabel").startsWith("250.00"));
        assertTrue(text(p, "commSumLabel").startsWith("3.75"));
        assertTrue(text(p, "outSumLabel").startsWith("246.25"));
        ((JButton) find(p, "payButton")).doClick();
        assertEquals("[Next]", host.got.toString());
    }

    @Test
    public void aReusedScreenDropsTheEarlierPaymentsIdentifier() throws Exception {
        // Both screen types are checked in turn; each is inited with an identifier, then inited
        // again on the same instance with no data, and the label must then be empty rather than
        // keep the earlier payment's value.
        for (String type : new String[] {"cards-sum-confirm", "sum"}) {
            Map<String, Object> data = new HashMap<String, Object>();
            data.put("id1", new InputElement("id1", "Account number", null, "12345678", "12345678", 0));
            CommonScreen s = screen(type, null, new SumScreenDescription(), SkinTestSupport.init(1203, data), new Host());
            assertTrue(text(s.getPanel(), "valueID1Label").contains("12345678"));
            s.init(new SumScreenDescription(), SkinTestSupport.init(1203, null));
            assertEquals(type, "", text(s.getPanel(), "valueID1Label"));
        }
    }

    @Test
    public void distributionTypesAPartAndPaysIt() throws Exception {
        // The distribution screen's sequence holds one required numeric field with two decimals,
        // the part to pay now.
        NumericField part = new NumericField();
        part.setId("part");
        part.setTitle("Amount to pay now");
        part.setRequired(true);
        part.setDecimalCount(2);
        Sequence seq = new Sequence();
        seq.setFields(new ArrayList<IdentityField>(Collections.singletonList(part)));
        UniScreenDescription sd = new UniScreenDescription();
        sd.setSequence(seq);
        Map<String, Object> data = new HashMap<String, Object>();
        // The data gives 350.00 inserted and a #distrib-min of 1.00.
        data.put("#distrib-input", new Sum(35000));
        data.put("#distrib-min", new Sum(100));
        Host host = new Host();
        CommonScreen s = screen("digital-diff", null, sd, SkinTestSupport.init(1202, data), host);
        JPanel p = s.getPanel();
        assertTrue(text(p, "sumInputValueLabel").startsWith("350.00"));

        // Typing 1, 5 and 0 sends the amount to the host as the request ?150, not as an action;
        // the host answers with updateData.
        for (String key : new String[] {"1", "5", "0"}) {
            ((JButton) find(p, "numberButton" + key)).doClick();
        }
        assertEquals("?150", host.got.get(host.got.size() - 1));
        Map<String, Object> answer = new HashMap<String, Object>();
        // The answer gives a rest of 200.00, which is 350.00 - 150.00, and allows paying, so next
        // hands on PayPart with the part field.
        answer.put("#distrib-rest", new Sum(20000));
        answer.put("#distrib-can-pay", true);
        ((CommonDynamicScreen) s).updateData(answer);
        assertTrue(text(p, "sumRemainderValueLabel").startsWith("200.00"));
        host.got.clear();
        ((JButton) find(p, "nextButton")).doClick();
        assertEquals("[PayPart[part]]", host.got.toString());

        // Withdrawing the permission in a later answer disables next again.
        answer.put("#distrib-can-pay", false);
        ((CommonDynamicScreen) s).updateData(answer);
        assertFalse(find(p, "nextButton").isEnabled());
    }
}
