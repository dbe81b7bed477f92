/*
 * Tests the communal screen of service 1000 with ten services kept under the description's key in
 * the init data. Each click sends an Edit action whose values land in got; clickAndAnswer then
 * acts as the host, setting the clicked service's selected element and initing the screen again
 * with the same description and data. The steps check paging of the service list, the move of a
 * service into and out of the cart, and the Next button following the cart total.
 */
package ru.torteza.skin.smoke.communal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static ru.torteza.skin.smoke.SkinTestSupport.find;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

import ru.torteza.gui2.screen.CommonScreen;
import ru.torteza.gui2.screen.ScreenAdapter;
import ru.torteza.input.model.Data;
import ru.torteza.input.model.InputElement;
import ru.torteza.input.model.StoreHelper;
import ru.torteza.input.model.screen.description.CommunalScreenDescription;
import ru.torteza.skin.smoke.SkinTestSupport;

/**
 * J10: services and cart in pages of 9 (7 between the arrows), a click sends "#selected" /
 * "#removed" to the host, the host's answer (the screen inited again) moves the service, and the
 * cart total decides Next.
 */
public class CommunalScreenTest {

    /**
     * Values of the last Edit action; cleared before each click.
     */
    private final Map<String, Object> got = new HashMap<String, Object>();
    private final CommunalScreenDescription desc = new CommunalScreenDescription();
    /**
     * The init data; holds the services list that clickAndAnswer changes, so each new init sees
     * the selection.
     */
    private final Map<String, Object> data = new HashMap<String, Object>();
    private CommonScreen screen;

    /**
     * A service as the screen reads it: a name, a sum with a comma decimal, changeable state, and
     * not yet selected.
     */
    private static Data service(String name, String summ) {
        Data d = new Data();
        d.setElements(new ArrayList<InputElement>(List.of(new InputElement("name", null, name),
                new InputElement("summ", null, summ), new InputElement("allow-change-state", null, "1"),
                new InputElement("selected", null, "0"))));
        return d;
    }

    /** Clicks the button and answers as a host: the service's "selected" element, then init again. */
    private void clickAndAnswer(String button) throws Exception {
        // Emptied so containsKey below tells a selection from a removal.
        got.clear();
        ((JButton) find(screen.getPanel(), button)).doClick();
        boolean select = got.containsKey("#selected");
        // A click sends the clicked service's Data under "#selected" or "#removed"; the matching
        // selected value, 1 or 0, is written into that Data.
        Data d = (Data) got.get(select ? "#selected" : "#removed");
        StoreHelper.convert(d.getElements()).get("selected").setValue(select ? "1" : "0");
        // Initing again with the same description and data is the host's answer.
        screen.init(desc, SkinTestSupport.init(1000, data));
    }

    private boolean nextEnabled() {
        return ((JButton) find(screen.getPanel(), "nextButton")).isEnabled();
    }

    @Test
    public void pagesClicksAndTotal() throws Exception {
        List<Data> services = new ArrayList<Data>();
        services.add(service("Free", "0"));
        // S1 to S9 with sums 1,50 to 9,50, after a first service, Free, with a sum of 0.
        for (int i = 1; i < 10; i++) {
            services.add(service("S" + i, i + ",50"));
        }
        desc.setKey("services");
        data.put("services", services);
        screen = SkinTestSupport.factory().create("communal", null);
        screen.setListener(new ScreenAdapter() {
            @Override
            public void onAction(String action, Map<String, Object> values, Runnable cancel) {
                // Any action other than Edit fails the test.
                assertEquals("Edit", action);
                got.putAll(values);
            }
        });
        screen.init(desc, SkinTestSupport.init(1000, data));
        JPanel p = screen.getPanel();

        // 10 services: 7 a page between the arrows, first page
        assertNotNull(find(p, "goodButton6"));
        assertNull(find(p, "goodButton7"));
        assertFalse(((JButton) find(p, "servicePrevButton")).isEnabled());
        ((JButton) find(p, "serviceNextButton")).doClick();
        // Button names keep the service's index, so S9 on the next page is goodButton9.
        assertTrue(((JButton) find(p, "goodButton9")).getText().contains("S9"));
        assertNull(find(p, "goodButton6"));
        ((JButton) find(p, "servicePrevButton")).doClick();
        // The cart is still empty, so Next stays off.
        assertFalse(nextEnabled());

        // a zero sum in the cart keeps Next off; a paid one turns it on
        clickAndAnswer("goodButton0");
        assertSame(services.get(0), got.get("#selected"));
        assertTrue(((JButton) find(p, "cartButton0")).getText().contains("Free"));
        assertFalse(nextEnabled());
        // 9 services left: one page of 9, no arrows
        assertNotNull(find(p, "goodButton8"));
        assertNull(find(p, "serviceNextButton"));
        // goodButton0 is now S1, so the cart's total becomes 0 + 1.50.
        clickAndAnswer("goodButton0");
        assertTrue(((JLabel) find(p, "selectedServicesLabel")).getText().contains("1.50"));
        assertTrue(nextEnabled());

        // deleteButton1 removes the cart's second entry, S1, leaving only Free with a total of
        // zero.
        clickAndAnswer("deleteButton1");
        assertSame(services.get(1), got.get("#removed"));
        assertNull(find(p, "cartButton1"));
        assertFalse(nextEnabled());
    }
}
