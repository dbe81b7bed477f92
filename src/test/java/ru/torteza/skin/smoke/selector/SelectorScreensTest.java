/*
 * Smoke-tests the selector screens by opening the first step of each service in the example host's
 * data, the same way that host does. The factory builds the screen from the step's type and decor,
 * the recording Host is set as listener and the step's description is inited. flush() runs after
 * init and after each click, before anything is checked. The Host writes each action as its name
 * followed by field=value pairs, so the tests compare plain strings.
 */
package ru.torteza.skin.smoke.selector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ru.torteza.skin.smoke.SkinTestSupport.find;
import static ru.torteza.skin.smoke.SkinTestSupport.flush;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.junit.Test;

import ru.torteza.example.ExampleHost;
import ru.torteza.example.Step;
import ru.torteza.gui.factory.AbstractComponentFactory;
import ru.torteza.gui2.screen.CommonScreen;
import ru.torteza.gui2.screen.ScreenListener;
import ru.torteza.input.model.InputElement;
import ru.torteza.skin.smoke.SkinTestSupport;

/** J11: the selector screens of reference.xml's services 1100-1104 show the field's items and hand the chosen one to the host. */
public class SelectorScreensTest {

    /** The host's side: each action as "Action field=value". */
    static class Host implements ScreenListener {
        final List<String> got = new ArrayList<String>();

        public void onAction(String action, Map<String, Object> data, Runnable cancel) {
            StringBuilder sb = new StringBuilder(action);
            if (data != null) {
                for (Map.Entry<String, Object> e : data.entrySet()) {
                    // Every data value is cast to InputElement and only its value is written.
                    sb.append(' ').append(e.getKey()).append('=').append(((InputElement) e.getValue()).getValue());
                }
            }
            got.add(sb.toString());
        }

        /**
         * Requests and redirects are not recorded.
         */
        public void onRequest(String request) {
        }

        public void onRedirect(int serviceId) {
        }
    }

    /** The service's first step, created and inited as the example host does it. */
    @SuppressWarnings("unchecked")
    static JPanel open(int serviceId, Host host) throws Exception {
        AbstractComponentFactory factory = SkinTestSupport.factory();   // sets app.home first
        // The steps are keyed by service id, and only a service's first step is opened.
        Step step = ((Map<Integer, List<Step>>) ExampleHost.readHostData().get("steps")).get(serviceId).get(0);
        CommonScreen s = factory.create(step.getType(), step.getDecor());
        s.setListener(host);
        s.init(step.getDescription(), SkinTestSupport.init(serviceId, null));
        flush();
        return s.getPanel();
    }

    static void click(JPanel p, String name) throws Exception {
        JButton b = find(p, name);
        // A missing button fails with its name rather than a NullPointerException.
        assertNotNull(name, b);
        b.doClick();
        flush();
    }

    @Test
    public void imageSelectorShowsAPageOfImagesAndATouchChooses() throws Exception {
        Host host = new Host();
        JPanel p = open(1100, host);
        // The first page fills all six image slots, and there is no next button: a touch on an
        // image alone chooses.
        assertNotNull(((JButton) find(p, "imageButton5")).getIcon());
        assertNull(find(p, "nextButton"));
        click(p, "pageButton1");                       // 7 plans, 6 a page: the second page
        // The second page holds only the seventh plan, so only imageButton0 exists there.
        assertNull(find(p, "imageButton1"));
        click(p, "imageButton0");
        assertEquals(List.of("Next plan=violet"), host.got);
    }

    @Test
    public void buttonSelectorsInBothSizesShowTitlesAndATouchChooses() throws Exception {
        Host host = new Host();
        JPanel p = open(1101, host);                   // 5 tariffs, the last sold out
        assertEquals("Start, 10 Mbit/s", ((JButton) find(p, "selectorButton0")).getText().replaceAll("<[^>]*>", ""));
        // The sold-out tariff's button is shown but disabled, and slots past the fifth item don't
        // exist.
        assertFalse(((JButton) find(p, "selectorButton4")).isEnabled());
        assertNull(find(p, "selectorButton5"));
        assertNull(find(p, "selectorButton9"));
        click(p, "selectorButton1");

        p = open(1102, host);                          // big buttons: 2x2
        assertNull(find(p, "selectorButton4"));
        assertNull(find(p, "selectorButton3"));
        click(p, "selectorButton2");
        // The same host served both screens, so both choices are listed in click order.
        assertEquals(List.of("Next tariff=home", "Next kind=company"), host.got);
    }

    @Test
    public void listSelectorHandsTheMarkedItemOnWithNext() throws Exception {
        Host host = new Host();
        JPanel p = open(1103, host);
        JList<?> list = (JList<?>) ((JScrollPane) find(p, "ListSelector")).getViewport().getView();
        assertEquals(8, list.getModel().getSize());
        JButton next = find(p, "nextButton");
        // Next stays disabled until a list item is selected; index 2 is chisinau.
        assertFalse(next.isEnabled());
        list.setSelectedIndex(2);
        assertTrue(next.isEnabled());
        next.doClick();
        assertEquals(List.of("Next city=chisinau"), host.got);
    }

    @Test
    public void tableSelectorShowsColumnsAndRowsAndHandsTheMarkedRowOn() throws Exception {
        Host host = new Host();
        JPanel p = open(1104, host);
        JTable table = (JTable) ((JScrollPane) find(p, "TableSelector")).getViewport().getView();
        assertEquals(4, table.getRowCount());
        assertEquals("Period", table.getColumnName(1));
        assertEquals("February 2026", table.getValueAt(1, 1));
        JButton next = find(p, "nextButton");
        // Next is enabled by selecting a row; row 1 hands on invoice INV-1002.
        assertFalse(next.isEnabled());
        table.setRowSelectionInterval(1, 1);
        assertTrue(next.isEnabled());
        next.doClick();
        assertEquals(List.of("Next invoice=INV-1002"), host.got);
    }
}
