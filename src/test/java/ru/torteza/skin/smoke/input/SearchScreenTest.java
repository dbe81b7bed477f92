/*
 * Builds a one-field search screen by hand, with a TextField offering three keyboard layouts
 * inside a Sequence, creates it as "search-provider" and drives it. Each key press reaches the
 * listener's onAction with the whole input so far. The test then feeds a host answer through
 * updateData, which lays out one result button per item in the map's order. Choosing a result and
 * clicking Open ends in onRedirect with that item's service id. The typed and redirect fields
 * carry what the listener saw back to the assertions.
 */
package ru.torteza.skin.smoke.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ru.torteza.skin.smoke.SkinTestSupport.find;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;

import org.junit.Test;

import ru.torteza.gui2.screen.CommonDynamicScreen;
import ru.torteza.gui2.screen.ScreenListener;
import ru.torteza.input.model.field.IdentityField;
import ru.torteza.input.model.field.text.Keyboard;
import ru.torteza.input.model.field.text.TextField;
import ru.torteza.input.model.screen.Sequence;
import ru.torteza.input.model.screen.description.ScreenDescription;
import ru.torteza.reference.menu.MenuItem;
import ru.torteza.skin.smoke.SkinTestSupport;

/** J15: typed letters reach the host, its answer lists services, Open redirects to the chosen one. */
public class SearchScreenTest {

    /**
     * Each entry is the action name and the "input" value joined by a space, e.g. "Edit IN".
     */
    private final List<String> typed = new ArrayList<String>();
    /**
     * Stays 0 until onRedirect is called.
     */
    private int redirect;

    /** The visible key with this text. */
    private static JButton key(Component c, String text) {
        // A hidden container is skipped whole, so a key of a hidden layout never matches even when
        // its text fits. Unlike TextInputTest.key, the match is case-sensitive and only a JButton
        // counts.
        if (!c.isVisible()) {
            return null;
        }
        if (c instanceof JButton && text.equals(((JButton) c).getText())) {
            return (JButton) c;
        }
        if (c instanceof Container) {
            // The search is depth-first, so the first visible match in component order wins.
            for (Component child : ((Container) c).getComponents()) {
                JButton b = key(child, text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    @Test
    public void lettersGoToTheHostAndTheChosenServiceOpens() throws Exception {
        TextField field = new TextField();
        field.setId("search");
        field.setTitle("Service name");
        Keyboard kb = new Keyboard();
        kb.setLayoutNames(Arrays.asList("eng", "rus", "symb"));
        field.setKeyboard(kb);
        List<IdentityField> fields = new ArrayList<IdentityField>();
        fields.add(field);
        Sequence seq = new Sequence();
        seq.setFields(fields);
        ScreenDescription sd = new ScreenDescription();
        sd.setSequence(seq);

        CommonDynamicScreen s = (CommonDynamicScreen) SkinTestSupport.factory().create("search-provider", null);
        s.setListener(new ScreenListener() {
            public void onAction(String a, Map<String, Object> d, Runnable cancel) {
                typed.add(a + " " + d.get("input"));
            }

            public void onRequest(String request) {
            }

            public void onRedirect(int serviceId) {
                redirect = serviceId;
            }
        });
        // The screen is inited for service 1500 with no earlier data.
        s.init(sd, SkinTestSupport.init(1500, null));

        key(s.getPanel(), "I").doClick();
        key(s.getPanel(), "N").doClick();
        // Each press reports the running text, not just the letter: "I" and then "IN".
        assertEquals(Arrays.asList("Edit I", "Edit IN"), typed);

        // LinkedHashMap keeps insertion order, so item "2" becomes resultButton0 and "1500"
        // becomes resultButton1. A HashMap gives no such guarantee, and the button assertions
        // below depend on this order.
        Map<String, MenuItem> items = new LinkedHashMap<String, MenuItem>();
        items.put("2", SkinTestSupport.item(2));
        items.put("1500", SkinTestSupport.item(1500));
        Map<String, Object> answer = new HashMap<String, Object>();
        answer.put("items", items);
        s.updateData(answer);
        JButton open = find(s.getPanel(), "nextButton");
        assertEquals("Internet", ((JButton) find(s.getPanel(), "resultButton0")).getText());
        assertEquals("Find a service", ((JButton) find(s.getPanel(), "resultButton1")).getText());
        // Two items give exactly two result buttons and no third.
        assertNull(find(s.getPanel(), "resultButton2"));
        // Open stays disabled until a result is chosen.
        assertFalse(open.isEnabled());

        ((JButton) find(s.getPanel(), "resultButton0")).doClick();
        assertTrue(open.isEnabled());
        open.doClick();
        // The redirect carries the chosen item's service id, 2, not the 1500 the screen was inited
        // with.
        assertEquals(2, redirect);
    }
}
