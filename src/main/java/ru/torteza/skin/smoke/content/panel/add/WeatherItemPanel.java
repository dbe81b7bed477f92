/*
 * Fills one forecast cell from a Weather item. The constructor finds the cell's labels by name.
 * setItem hides the panel, writes the temperature, icon glyph, date, weekday, humidity and
 * pressure, and then shows the panel again. setCurrentLocale must be called before setItem,
 * because the date and weekday text are lowercased and named with that locale.
 */
package ru.torteza.skin.smoke.content.panel.add;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.beryl.gui.Widget;
import org.beryl.gui.widgets.Panel;

import ru.torteza.reference.weather.Weather;
import ru.torteza.skin.smoke.bundle.FontFactory;
import ru.torteza.skin.smoke.bundle.Messages;
import ru.torteza.skin.smoke.utils.WeatherType;

public class WeatherItemPanel{
    private JPanel basePanel;

    private JLabel dayNameLabel;
    private JLabel dateLabel;
    private JLabel weatherIconLabel;

    private JLabel temperatureLabel;

    private JLabel humidityLabel;
    private JLabel pressureLabel;

    private Weather item;
    private final Calendar calendar = Calendar.getInstance();

    /**
     * Built without a locale, so month names come from the JVM default locale and are only
     * lowercased with currentLocale.
     */
    private final SimpleDateFormat dayFormat;
    private Locale currentLocale;

    public WeatherItemPanel(Panel panel) throws Exception {
        super();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        dayFormat = new SimpleDateFormat("d MMMMM");

        // With a null panel every label stays null, and setItem cannot be used.
        if (panel != null) {
            basePanel = (JPanel) panel.getWidget();

            dayNameLabel = (JLabel) Widget.findComponentInParent("dayNameLabel", panel);
            dateLabel = (JLabel) Widget.findComponentInParent("dateLabel", panel);
            weatherIconLabel = (JLabel) Widget.findComponentInParent("weatherIconLabel", panel);

            temperatureLabel = (JLabel) Widget.findComponentInParent("temperatureLabel", panel);

            humidityLabel = (JLabel) Widget.findComponentInParent("humidityLabel", panel);
            pressureLabel = (JLabel) Widget.findComponentInParent("pressureLabel", panel);
        }

    }

    public void setCurrentLocale(Locale currentLocale) {
        this.currentLocale = currentLocale;
    }

    public Weather getItem() {
        return item;
    }

    public void setItem(Weather item) {
        this.item = item;

        basePanel.setVisible(false);
        // negative values already carry their own minus sign
        String prefix = "";
        // Only strictly positive values get "+": 5 gives "+5°C", while 0 gives "0°C".
        if (item.getTempc() > 0)
            prefix = "+";
        temperatureLabel.setText(prefix + item.getTempc() + "\u00b0C");

        weatherIconLabel.setVisible(false);
        weatherIconLabel.setFont(FontFactory.getInstance().getWeatherFont());

        // A non-empty icon code is trimmed and mapped through WeatherType to a glyph in the
        // weather font; otherwise a fixed fallback glyph is shown.
        if ((item.getIcon() != null) && !item.getIcon().isEmpty())
            weatherIconLabel.setText(WeatherType.get(item.getIcon().trim()));
        else
            weatherIconLabel.setText("\uf00d");
        weatherIconLabel.setVisible(true);

        // A missing forecast date falls back to the current time.
        Date currentDate = item.getForecastDate();
        if (currentDate == null){
            currentDate = new Date();
        }
        // In an English default locale, the 5th of March formats as "5 March" and is shown as "5
        // march".
        dateLabel.setText(dayFormat.format(currentDate).toLowerCase(currentLocale));
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        calendar.setTime(currentDate);

        // The weekday name is capitalised only when it is longer than one character, so "monday"
        // becomes "Monday"; otherwise the label keeps its previous text.
        String dayNameStr = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, currentLocale);
        if (dayNameStr != null && dayNameStr.length() > 1)
            dayNameLabel.setText(dayNameStr.substring(0,1).toUpperCase(currentLocale) + dayNameStr.substring(1).
                            toLowerCase(currentLocale));

        // Humidity and pressure are filled through message-bundle format strings and only when
        // present; a null value leaves the label's previous text in place.
        if (item.getHumidity() != null){
            humidityLabel.setText(MessageFormat.format(Messages.getString("Screen.std.weather.humidity.format"),
                    String.valueOf(item.getHumidity())));
        }
        if (item.getPressure() != null){
            pressureLabel.setText(MessageFormat.format(Messages.getString("Screen.std.weather.pressure.format"),
                    String.valueOf(item.getPressure())));
        }

        basePanel.setVisible(true);
    }

    public JPanel getPanel(){
        return basePanel;
    }


}
