/*
 * Smoke-tests the custom dialog panels the skin factory makes by type. show() fills a CompleteInit
 * from the menu item of service 2100, inits the panel with it and then sets a listener that
 * appends each value the panel hands on, null included, to actions. Each test compares that list
 * whole.
 */
package ru.torteza.skin.smoke.popup;

import static org.junit.Assert.assertEquals;
import static ru.torteza.skin.smoke.SkinTestSupport.find;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

import ru.torteza.gui.screen.popup.dialog.custom.CompleteInit;
import ru.torteza.gui.screen.popup.dialog.custom.CustomPanel;
import ru.torteza.reference.menu.MenuItem;
import ru.torteza.skin.smoke.SkinTestSupport;

/** J21: the dialog panels show and hand the choice to the host. */
public class DialogPanelTest {

    /**
     * JUnit makes a new test instance for each test method, so this list starts empty in every
     * test.
     */
    private final List<String> actions = new ArrayList<String>();

    /** The panel as the host shows it for service 2100 (Dialog panels), with this data. */
    private JPanel show(String type, Map<String, Object> data) throws Exception {
        MenuItem item = SkinTestSupport.item(2100);
        CompleteInit init = new CompleteInit();
        init.setLocale(SkinTestSupport.LOCALE);
        init.setService(item.getService());
        init.setMenuItem(item);
        init.setData(data);
        init.setCommission(item.getCommission());
        init.setDateOfStartPayment(new Date());
        init.setAllowedNotes(new HashSet<>());
        init.setAllowedCoins(new HashSet<>());
        CustomPanel panel = SkinTestSupport.factory().createDialogPanel(type);
        panel.init(init);
        panel.setListener(actions::add);
        return panel.getPanel();
    }

    private static void click(JPanel p, String name) {
        ((JButton) find(p, name)).doClick();
    }

    @Test
    public void paymentVariantHandsTheChosenVariantOnNext() throws Exception {
        JPanel p = show("payment-variant", new HashMap<String, Object>());
        // Next before a variant is chosen hands nothing on; after the card button it hands
        // BANKCARD, the only entry.
        click(p, "nextButton");
        click(p, "cardButton");
        click(p, "nextButton");
        assertEquals(Arrays.asList("BANKCARD"), actions);
    }

    @Test
    public void pinCodeTypedOnItsKeyboardIsHandedOn() throws Exception {
        JPanel p = show("cbc", new HashMap<String, Object>());
        click(p, "numberButton4");
        click(p, "numberButton2");
        click(p, "numberButton7");
        // C drops the last digit, 7, so the code is 42 and the view masks it as two asterisks;
        // activate hands 42 on and close hands null.
        click(p, "numberButtonC");
        assertEquals("**", ((JLabel) find(p, "viewLabel")).getText());
        click(p, "activateButton");
        click(p, "closeButton");
        assertEquals(Arrays.asList("42", null), actions);
    }

    @Test
    public void checkIsShownAndExitClosesIt() throws Exception {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("check", "Mobile phone: 10.00");
        JPanel p = show("check-suggest-services", data);
        // The check text from the data is shown prefixed with <html>, and exit hands null on.
        assertEquals("<html>Mobile phone: 10.00", ((JLabel) find(p, "viewLabel")).getText());
        click(p, "exitButton");
        assertEquals(Arrays.asList((String) null), actions);
    }
}
