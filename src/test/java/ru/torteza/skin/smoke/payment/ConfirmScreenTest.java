/*
 * Runs the confirm screen against a local BalanceServer that is started once before the class and
 * stopped after it. confirm gives the screen two entered values and a service id, and the server's
 * answer decides what is built. For 1200 the screen shows the values table and Next; for 1201 it
 * shows the short-funds message with neither. The second test re-inits the same screen object to
 * check that a later init rebuilds the content.
 */
package ru.torteza.skin.smoke.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ru.torteza.skin.smoke.SkinTestSupport.find;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import ru.torteza.example.BalanceServer;
import ru.torteza.gui2.screen.CommonScreen;
import ru.torteza.gui2.screen.ScreenAdapter;
import ru.torteza.input.model.InputElement;
import ru.torteza.input.model.screen.description.ConfirmScreenDescription;
import ru.torteza.skin.smoke.SkinTestSupport;

/**
 * J12: the confirm screen asks the balance server (the stand-in, reached through
 * jdk.net.hosts.file=stubs/hosts as surefire sets it) for the point and service of
 * balances.properties: 1200 is covered, 1201 is not.
 */
public class ConfirmScreenTest {

    /** The host's side: the actions the screen hands it. */
    static class Host extends ScreenAdapter {
        /**
         * The actions are kept in arrival order.
         */
        final List<String> got = new ArrayList<String>();

        @Override
        public void onAction(String action, Map<String, Object> data, Runnable cancel) {
            got.add(action);
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // The skin factory is fetched before the server starts; its return value is unused.
        SkinTestSupport.factory();
        BalanceServer.start();
    }

    @AfterClass
    public static void stopServer() {
        BalanceServer.stop();
    }

    private static CommonScreen confirm(int serviceId, Host host) throws Exception {
        Map<String, Object> data = new HashMap<String, Object>();
        // The arguments are the id, the title and the value. The table lists the title against the
        // value, e.g. "Account number=12345678".
        data.put("account", new InputElement("account", "Account number", "12345678"));
        data.put("recipient", new InputElement("recipient", "Recipient", "Example Bank"));
        CommonScreen s = SkinTestSupport.factory().create("confirm", null);
        s.setListener(host);
        // The description is empty, so the shown content comes from the init data and the
        // service's balance check.
        s.init(new ConfirmScreenDescription(), SkinTestSupport.init(serviceId, data));
        return s;
    }

    @Test
    public void enoughFundsListsTheValuesAndGoesOn() throws Exception {
        Host host = new Host();
        CommonScreen s = confirm(1200, host);
        // The table sits inside a scroll pane, so the JTable is read as the viewport's view.
        JTable table = (JTable) ((JScrollPane) find(s.getPanel(), "attributesTable")).getViewport().getView();
        List<Object> cells = new ArrayList<Object>();
        // Each row becomes "column0=column1". The assertion message prints all rows if an expected
        // pair is missing.
        for (int r = 0; r < table.getRowCount(); r++) {
            cells.add(table.getValueAt(r, 0) + "=" + table.getValueAt(r, 1));
        }
        assertTrue(cells.toString(), cells.contains("Account number=12345678") && cells.contains("Recipient=Example Bank"));
        // No info label is shown when the balance covers the service.
        assertNull(find(s.getPanel(), "allInfoLabel"));
        ((JButton) find(s.getPanel(), "nextButton")).doClick();
        assertEquals("[Next]", host.got.toString());
    }

    @Test
    public void shortFundsShowTheMessageAndHideNext() throws Exception {
        CommonScreen s = confirm(1201, new Host());
        assertTrue(((JLabel) find(s.getPanel(), "allInfoLabel")).getText().contains("Fonduri insuficiente"));
        // Next and the table are absent, not just disabled: find returns null for both.
        assertNull(find(s.getPanel(), "nextButton"));
        assertNull(find(s.getPanel(), "attributesTable"));

        // the same screen, later for a service the balance covers
        s.init(new ConfirmScreenDescription(), SkinTestSupport.init(1200, null));
        assertNull(find(s.getPanel(), "allInfoLabel"));
        assertNotNull(find(s.getPanel(), "nextButton"));
    }
}
