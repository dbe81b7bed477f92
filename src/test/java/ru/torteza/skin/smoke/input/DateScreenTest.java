/*
 * Tests the date screen of service 1400 with one DateField allowed from the 10th of this month to
 * the 20th of the next. Days are chosen by selecting cells in the screen's calendar table, and the
 * month buttons page it. The test checks when Next is enabled, what value it hands on, and the
 * month shown when the screen is inited again for a field that holds a date and then for an empty
 * one.
 */
package ru.torteza.skin.smoke.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ru.torteza.skin.smoke.SkinTestSupport.find;

import java.awt.Component;
import java.awt.Container;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.Test;

import ru.torteza.gui2.screen.CommonScreen;
import ru.torteza.gui2.screen.ScreenListener;
import ru.torteza.input.model.InputElement;
import ru.torteza.input.model.field.IdentityField;
import ru.torteza.input.model.field.date.DateField;
import ru.torteza.input.model.screen.Sequence;
import ru.torteza.input.model.screen.description.ScreenDescription;
import ru.torteza.skin.smoke.SkinTestSupport;

/**
 * J14: the calendar offers only days within the field's bounds and Next hands the chosen one on,
 * also after paging to another month.
 */
public class DateScreenTest {

    private String action;
    private Map<String, Object> data;

    /**
     * A date relative to today: the month moves first, then the day of the month is set, and the
     * time of day stays as now; day(1, 15) is the 15th of next month.
     */
    private static Date day(int monthsAhead, int day) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, monthsAhead);
        c.set(Calendar.DAY_OF_MONTH, day);
        return c.getTime();
    }

    /**
     * Depth-first search for the first JTable, without checking visibility.
     */
    private static JTable table(Component c) {
        if (c instanceof JTable) {
            return (JTable) c;
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                JTable t = table(child);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * Selects the first cell holding the day number, as a click on it would.
     */
    private static void pick(JTable t, int day) {
        for (int r = 0; r < t.getRowCount(); r++) {
            for (int c = 0; c < t.getColumnCount(); c++) {
                // Cells hold Integer day numbers; null or other cells never match.
                if (Integer.valueOf(day).equals(t.getValueAt(r, c))) {
                    t.changeSelection(r, c, false, false);
                    return;
                }
            }
        }
        throw new AssertionError("No day " + day);
    }

    @Test
    public void onlyADayWithinTheBoundsGoesOnWithNext() throws Exception {
        DateField field = new DateField();
        field.setId("tripDate");
        field.setTitle("Date of the trip");
        field.setFrom(day(0, 10));
        field.setTo(day(1, 20));
        List<IdentityField> fields = new ArrayList<IdentityField>();
        fields.add(field);
        Sequence seq = new Sequence();
        seq.setFields(fields);
        ScreenDescription sd = new ScreenDescription();
        sd.setSequence(seq);

        CommonScreen s = SkinTestSupport.factory().create("date", null);
        s.setListener(new ScreenListener() {
            public void onAction(String a, Map<String, Object> d, Runnable cancel) {
                action = a;
                data = d;
            }

            public void onRequest(String request) {
            }

            public void onRedirect(int serviceId) {
            }
        });
        s.init(sd, SkinTestSupport.init(1400, null));
        JButton next = find(s.getPanel(), "nextButton");
        JTable t = table(s.getPanel());
        // No day is chosen yet, so Next is off.
        assertFalse(next.isEnabled());

        // The 5th of this month is before the 10th, the lower bound, so Next stays off.
        pick(t, 5);
        assertFalse(next.isEnabled());
        // doClick on a disabled button fires no action, so the host gets nothing.
        next.doClick();
        assertNull(action);

        ((JButton) find(s.getPanel(), "nextMonthButton")).doClick();
        // The same table now shows next month, and the 15th lies before the 20th, the upper bound.
        pick(t, 15);
        assertTrue(next.isEnabled());
        // paging away keeps the picked day as the chosen one
        ((JButton) find(s.getPanel(), "prevMonthButton")).doClick();
        // Clicked after paging back, so the chosen day must survive the month change.
        next.doClick();
        assertEquals("Next", action);
        InputElement ie = (InputElement) data.get("tripDate");
        // The value is handed on as dd.MM.yyyy text.
        assertEquals(new SimpleDateFormat("dd.MM.yyyy").format(day(1, 15)), ie.getValue());

        // the same screen for a field that already holds a date, then for a new empty one
        field.setValue(day(1, 15));
        // Inits with a set date, then with none; only the last init is checked, where an empty
        // field opens the calendar on the current month, named in the test locale.
        s.init(sd, SkinTestSupport.init(1400, null));
        field.setValue(null);
        s.init(sd, SkinTestSupport.init(1400, null));
        assertEquals(Calendar.getInstance().getDisplayName(Calendar.MONTH, Calendar.LONG, SkinTestSupport.LOCALE),
                ((JLabel) find(s.getPanel(), "monthLabel")).getText());
    }
}
