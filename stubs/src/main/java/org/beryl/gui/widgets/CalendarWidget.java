// Stand-in for the widget toolkit's class org.beryl.gui.widgets.CalendarWidget (the kiosk maker's fork can't be had).
package org.beryl.gui.widgets;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import org.beryl.gui.Widget;
import org.beryl.gui.XMLGuiConfig;

/**
 * A month grid: a JTable (getRealWidget) of weeks by weekdays, starting on the locale's first day
 * of the week, with the weekday names as its header. Days outside the min/max dates are grey and
 * can't be chosen. Until the user picks a day (setFirstLoad(true)), the selected date is marked and
 * is the selected value. Properties: row-height, font, colours, selection colours.
 */
public class CalendarWidget extends Widget {

    private static final Color OUT_OF_RANGE = Color.GRAY;

    private final JTable table = new JTable();
    private Locale locale = XMLGuiConfig.getLocale() != null ? XMLGuiConfig.getLocale() : Locale.getDefault();
    private Date minDate;
    private Date maxDate;
    private Date selectedDate;
    private boolean firstLoad;
    /** The first day of the month shown. */
    private final Calendar month = Calendar.getInstance();

    public CalendarWidget(Widget parent, String name) {
        super(parent, name);
        table.setCellSelectionEnabled(true);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setShowGrid(false);
        table.setOpaque(false);
        table.getTableHeader().setReorderingAllowed(false);
        table.setDefaultRenderer(Object.class, new DayRenderer());
        JPanel panel = new JPanel(new BorderLayout());
        panel.setOpaque(false);
        panel.add(table.getTableHeader(), BorderLayout.NORTH);
        panel.add(table, BorderLayout.CENTER);
        setComponent(panel);
        reLoadCalendarData(new Date());
    }

    public JComponent getRealWidget() {
        return table;
    }

    @Override
    protected JComponent lookTarget() {
        return table;
    }

    public void setMinDate(Date date) {
        minDate = date;
    }

    public void setMaxDate(Date date) {
        maxDate = date;
    }

    public void setSelectedDate(Date date) {
        selectedDate = date;
    }

    public void setCurrentLocale(Locale nLocale) {
        locale = nLocale != null ? nLocale : Locale.getDefault();
    }

    public void setFirstLoad(boolean nFirstLoad) {
        firstLoad = nFirstLoad;
    }

    /**
     * Shows the month that holds the date (the current month for null) and clears the table's
     * selection; a day picked there stays the selected date.
     */
    public void reLoadCalendarData(Date date) {
        Date pick = table.getSelectedRow() < 0 ? null : getSelectedValue();
        if (pick != null) {
            selectedDate = pick;
            firstLoad = true;
        }
        Calendar cal = Calendar.getInstance(locale);
        cal.setTime(date != null ? date : new Date());
        cal.set(Calendar.DAY_OF_MONTH, 1);
        month.setTime(cal.getTime());
        int firstDay = cal.getFirstDayOfWeek();
        String[] names = new String[7];
        String[] shortNames = DateFormatSymbols.getInstance(locale).getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            names[i] = shortNames[(firstDay - 1 + i) % 7 + 1];
        }
        int offset = (cal.get(Calendar.DAY_OF_WEEK) - firstDay + 7) % 7;
        int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        int weeks = (offset + days + 6) / 7;
        DefaultTableModel model = new DefaultTableModel(names, weeks) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        for (int day = 1; day <= days; day++) {
            int cell = offset + day - 1;
            model.setValueAt(day, cell / 7, cell % 7);
        }
        table.setModel(model);
        table.clearSelection();
        table.repaint();
    }

    /**
     * The day chosen in the grid, or null when the cell is empty or out of range; before any
     * choice on a first load, the selected date when it is in range.
     */
    public Date getSelectedValue() {
        int row = table.getSelectedRow();
        int column = table.getSelectedColumn();
        if (row < 0 || column < 0) {
            return firstLoad && inRange(selectedDate) ? selectedDate : null;
        }
        Object day = table.getValueAt(row, column);
        if (!(day instanceof Integer)) {
            return null;
        }
        Date date = dateOf((Integer) day);
        return inRange(date) ? date : null;
    }

    private Date dateOf(int day) {
        Calendar cal = (Calendar) month.clone();
        cal.set(Calendar.DAY_OF_MONTH, day);
        return cal.getTime();
    }

    /** Compares whole days, so a bound's time of day doesn't matter. */
    private boolean inRange(Date date) {
        if (date == null) {
            return false;
        }
        return (minDate == null || dayOf(date) >= dayOf(minDate)) && (maxDate == null || dayOf(date) <= dayOf(maxDate));
    }

    private static long dayOf(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.YEAR) * 1000L + cal.get(Calendar.DAY_OF_YEAR);
    }

    private boolean isSelectedDate(int day) {
        return selectedDate != null && dayOf(dateOf(day)) == dayOf(selectedDate);
    }

    @Override
    protected void applyProperty(String propertyName, Object value) {
        switch (propertyName) {
            case "row-height":
                table.setRowHeight((Integer) value);
                break;
            case "selectionBackground":
                table.setSelectionBackground((Color) value);
                break;
            case "selectionForeground":
                table.setSelectionForeground((Color) value);
                break;
            default:
                super.applyProperty(propertyName, value);
        }
    }

    private class DayRenderer extends DefaultTableCellRenderer {
        @Override
        public Component getTableCellRendererComponent(JTable t, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
            boolean marked = value instanceof Integer && firstLoad && t.getSelectedRow() < 0 && isSelectedDate((Integer) value);
            boolean usable = value instanceof Integer && inRange(dateOf((Integer) value));
            setForeground(null); // the grey of an earlier cell would stay the unselected colour
            super.getTableCellRendererComponent(t, value, (isSelected && usable) || marked, false, row, column);
            setHorizontalAlignment(SwingConstants.CENTER);
            setOpaque((isSelected && usable) || marked);
            if (!usable) {
                setForeground(OUT_OF_RANGE);
            }
            return this;
        }
    }
}
