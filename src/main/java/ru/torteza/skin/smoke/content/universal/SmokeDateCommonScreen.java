/*
 * Lets the user pick a single date for the first date field of a screen description and pass it
 * on. The constructor binds the Prev and Exit buttons to localNotifier and the Next button to
 * LocalNextListener. init reads the field, its bounds, the locale and the current value, and
 * configures the calendar widget. The shared calendar object holds the month being viewed: the
 * month and year buttons step it, and rebuild redraws the labels and the grid from it, so those
 * buttons rely on init having created it. Next sends the widget's selected date, formatted by the
 * field, as the screen's result.
 */
package ru.torteza.skin.smoke.content.universal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.beryl.gui.Widget;
import org.beryl.gui.widgets.CalendarWidget;

import ru.torteza.gui.components.button.ClickButton;
import ru.torteza.gui.utils.ScreenUtil;
import ru.torteza.gui2.keyboard.KeyboardListener;
import ru.torteza.gui2.screen.CommonScreen;
import ru.torteza.gui2.screen.ScreenInit;
import ru.torteza.gui2.screen.ScreenListener;
import ru.torteza.gui2.screen.listener.ng.ActionNotifier;
import ru.torteza.gui2.screen.listener.ng.BarcodeActionNotifier;
import ru.torteza.gui2.screen.listener.ng.ButtonActionListener;
import ru.torteza.input.model.InputElement;
import ru.torteza.input.model.field.InitException;
import ru.torteza.input.model.field.date.DateField;
import ru.torteza.input.model.screen.Event;
import ru.torteza.input.model.screen.description.ScreenDescription;
import ru.torteza.skin.smoke.utils.AdvHelper;

public class SmokeDateCommonScreen extends BaseScreen implements CommonScreen {


    private Calendar calendar;
    private Date maxDate;
    private Date minDate;
    private DateField field;
    private Date selectDate;
    private Locale currentLocale;
    private CalendarWidget calendarWidget;
    private ArrayList<String> monthNames = new ArrayList<>();

    private JLabel monthLabel;
    private JLabel yearLabel;

    private ClickButton prevMonthButton;
    private ClickButton nextMonthButton;
    private ClickButton prevYearButton;
    private ClickButton nextYearButton;

    private LocalSelectorListener calendarListener;
    private ButtonActionListener prev;
    private ButtonActionListener exit;
    private LocalNextListener next;

    private BarcodeActionNotifier localNotifier = new BarcodeActionNotifier();

    public SmokeDateCommonScreen() throws Exception {
        super("CalendarScreen");

        // The inherited notifier is cleared. Every action of this screen goes out through
        // localNotifier, which getActionNotifier returns and setListener wires.
        notifier = null;

        prev = new ButtonActionListener("Prev", localNotifier);
        exit = new ButtonActionListener("Exit", localNotifier);
        next = new LocalNextListener();

        calendarListener = new LocalSelectorListener();

        navigationButtonScreen.addExitActionListener(exit, false);
        navigationButtonScreen.addBackActionListener(prev, false);
        navigationButtonScreen.addNextActionListener(next, false);

        // Controls are looked up by name inside contentPanel and cast, so the layout must declare
        // them with these names and types.
        calendarWidget = (CalendarWidget) Widget.findWidgetInParent("Calendar", contentPanel);

        monthLabel = (JLabel) Widget.findComponentInParent("monthLabel", contentPanel);
        yearLabel = (JLabel) Widget.findComponentInParent("yearLabel", contentPanel);
        prevMonthButton = (ClickButton) Widget.findComponentInParent("prevMonthButton", contentPanel);
        // Each button gets its own listener instance, and the listener tells the buttons apart by
        // event source.
        prevMonthButton.addActionListener(new LocalMonthListener());

        nextMonthButton = (ClickButton) Widget.findComponentInParent("nextMonthButton", contentPanel);
        nextMonthButton.addActionListener(new LocalMonthListener());

        prevYearButton = (ClickButton) Widget.findComponentInParent("prevYearButton", contentPanel);
        prevYearButton.addActionListener(new LocalYearListener());

        nextYearButton = (ClickButton) Widget.findComponentInParent("nextYearButton", contentPanel);
        nextYearButton.addActionListener(new LocalYearListener());

    }

    @Override
    public void init(ScreenDescription sd, ScreenInit si) throws InitException {
        super.init(sd, si);

        AdvHelper.loadBannerPanel(bannerPanel, si.getService(), serviceRedirectListener, true, "DATE", "TOP");

        localNotifier.init();

        // Takes the first field initialized from the screen data; if that entry is null, the first
        // declared field of the sequence is used instead, so the sequence must hold at least one
        // field.
        field = (DateField) sd.getSequence().initFields(ScreenUtil.toModel(si.getData())).get(0);

        if (field == null) {
            field = (DateField) sd.getSequence().getFields().get(0);
        }

        navigationButtonScreen.initBackButton(sd, "Prev");
        navigationButtonScreen.initExitButton(sd, "Exit");
        // Next starts enabled only when the field already holds a date; otherwise the selection
        // listener enables it once a day is picked.
        navigationButtonScreen.setNextButtonEnable(field.getValue() != null);
        minDate = field.getFrom();
        maxDate = field.getTo();
        currentLocale = si.getLocale();

        calendar = Calendar.getInstance(currentLocale);
        monthNames.clear();
        // Starting from the first day of the year and stepping one month at a time fills
        // monthNames so that its index equals Calendar.MONTH, 0 for the first month through 11 for
        // the last, in the screen's locale. The calendar ends a year later and is reset from the
        // selected date below.
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        for (int i = 0; i < 12; i++) {
            monthNames.add(calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, currentLocale));
            calendar.add(Calendar.MONTH, 1);
        }

        if (field.getValue() != null) {
            selectDate = field.getValue();
        } else {
            selectDate = null;
        }

        ((JTable) calendarWidget.getRealWidget()).getSelectionModel().addListSelectionListener(calendarListener);
        calendarWidget.setMaxDate(maxDate);
        calendarWidget.setMinDate(minDate);
        calendarWidget.setSelectedDate(selectDate);
        calendarWidget.setCurrentLocale(currentLocale);
        // First-load mode is cleared by LocalSelectorListener on the first non-empty selection.
        calendarWidget.setFirstLoad(true);
        calendarWidget.reLoadCalendarData(selectDate);

        // selectDate is the field's value; it is null when the field is empty, and then the labels
        // show the current month as the grid does.
        calendar.setTime(selectDate != null ? selectDate : new Date());
        int monthNumber = calendar.get(Calendar.MONTH);
        monthLabel.setText(monthNames.get(monthNumber));
        yearLabel.setText(String.valueOf(calendar.get(Calendar.YEAR)));
    }

    /**
     * Redraws the labels and grid from the shared calendar after a month or year step. The widget
     * is reloaded around calendar.getTime(), not around the selected date.
     */
    private void rebuild() {
        calendarWidget.setCurrentLocale(currentLocale);
        int monthNumber = calendar.get(Calendar.MONTH);
        monthLabel.setText(monthNames.get(monthNumber));
        yearLabel.setText(String.valueOf(calendar.get(Calendar.YEAR)));
        calendarWidget.reLoadCalendarData(calendar.getTime());
    }

    @Override
    public void setListener(ScreenListener listener) {
        localNotifier.setListener(listener);
    }

    @Override
    public JPanel getPanel() {
        return mainPanel;
    }

    @Override
    public ActionNotifier getActionNotifier() {
        return localNotifier;
    }




    @Override
    public void onEvent(Event e) {

    }

    @Override
    public KeyboardListener getKeyboardListener() {
        return null;
    }


    /**
     * Steps the viewed month by one. Calendar.add carries into the year and clamps the day: from
     * 31 March, -1 gives the last day of February, and from December, +1 gives January of the next
     * year.
     */
    private class LocalMonthListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == prevMonthButton) {
                calendar.add(Calendar.MONTH, -1);
            }
            if (e.getSource() == nextMonthButton) {
                calendar.add(Calendar.MONTH, 1);
            }

            rebuild();

        }
    }

    /**
     * Steps the viewed year by one and keeps the month, so 29 February +1 becomes 28 February.
     */
    private class LocalYearListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == prevYearButton) {
                calendar.add(Calendar.YEAR, -1);
            }
            if (e.getSource() == nextYearButton) {
                calendar.add(Calendar.YEAR, 1);
            }
            rebuild();

        }
    }


    /**
     * Builds the Next result, a map keyed by the field id holding an InputElement with the date
     * formatted by the field's value formatter and by its title formatter. With no selected date
     * the map is empty, but Next is still notified.
     */
    private class LocalNextListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            Date selectedDate = calendarWidget.getSelectedValue();

            Map<String, Object> data = new LinkedHashMap<>();

            if (field != null && selectedDate != null) {
                data.put(field.getId(), new InputElement(field.getId(), field.getTitle(), field.getTitleId(), field.getFormater().format(selectedDate), field.getFormaterTitle().format(selectedDate), 0));
            }
            // The data is attached only for this notification and cleared right after, so later
            // Prev or Exit notifications through the same notifier carry no date.
            localNotifier.setBarcodeData(data);
            localNotifier.notify("Next");
            localNotifier.setBarcodeData(null);
        }
    }


    /**
     * Reacts to the grid's selection model. Events that leave the selection empty are ignored, so
     * clearing a selection does not disable Next here.
     */
    private class LocalSelectorListener implements ListSelectionListener {

        @Override
        public void valueChanged(ListSelectionEvent e) {
            if (e.getSource() != null && !((DefaultListSelectionModel) e.getSource()).isSelectionEmpty()) {
                // Next follows whether the widget maps the selected cell to a date. The grid is
                // repainted once first-load mode is turned off.
                navigationButtonScreen.setNextButtonEnable(calendarWidget.getSelectedValue() != null);
                calendarWidget.setFirstLoad(false);
                calendarWidget.getRealWidget().repaint();
            }
        }
    }


}
