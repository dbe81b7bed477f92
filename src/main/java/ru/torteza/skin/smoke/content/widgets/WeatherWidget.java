/*
 * Finds clock, date, city, temperature and icon widgets inside a given Beryl panel, gives the time
 * and date labels to the TimeRotator instance, and shows today's weather. A click on the icon
 * button is passed to the menu layer listener. The listener field is read at click time, so
 * setMenuLayerListener may be called after construction. updateWeather registers the labels again,
 * takes the first forecast dated today or undated, writes its signed temperature and sets an icon
 * glyph. Exceptions in the constructor or in updateWeather are sent to ProblemNotifier.
 */
package ru.torteza.skin.smoke.content.widgets;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.beryl.gui.Widget;
import org.beryl.gui.widgets.Button;
import org.beryl.gui.widgets.Label;
import org.beryl.gui.widgets.Panel;

import ru.torteza.app.ProblemNotifier;
import ru.torteza.gui.components.button.ClickButton;
import ru.torteza.gui.screen.Screen;
import ru.torteza.reference.ReferenceManager;
import ru.torteza.reference.weather.Weather;
import ru.torteza.skin.smoke.bundle.FontFactory;
import ru.torteza.skin.smoke.content.screen.menu.SmokeMenuScreen;
import ru.torteza.skin.smoke.utils.TimeRotator;
import ru.torteza.skin.smoke.utils.WeatherType;

public class WeatherWidget implements Screen{

    private Label timeLabel, dateLabel, cityLabel, tempLabel;
    private Button weatherIcon;
    private Panel tempPanel;
    private JPanel panel;
    private SmokeMenuScreen.LocalMenuLayerListener menuLayerListener;

    public WeatherWidget(Panel wPanel) {
        try{
            if(wPanel == null){
                return;
            }
            this.panel = (JPanel)Widget.findComponentInParent("weatherPanel", wPanel);
            this.dateLabel = (Label)Widget.findWidgetInParent("dateLabel", wPanel);
            this.timeLabel = (Label)Widget.findWidgetInParent("timeLabel", wPanel);
            TimeRotator.getInstance().setDateLabel((JLabel) this.dateLabel.getWidget());
            TimeRotator.getInstance().setTimeLabel((JLabel) this.timeLabel.getWidget());
            this.tempPanel = (Panel) Widget.findWidgetInParent("tempPanel", wPanel);
            // City, temperature and icon are looked up inside tempPanel, not wPanel, so the layout
            // must nest them there.
            this.cityLabel = (Label)Widget.findWidgetInParent("cityLabel", this.tempPanel);
            this.tempLabel = (Label)Widget.findWidgetInParent("tempLabel", this.tempPanel);
            this.weatherIcon = (Button)Widget.findWidgetInParent("weatherIcon", this.tempPanel);

            ((ClickButton)this.weatherIcon.getWidget()).addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // Clicks that arrive before a listener has been set do nothing.
                    if(menuLayerListener != null){
                        menuLayerListener.onWeather();
                    }
                }
            });
        } catch(Exception ex){
            ProblemNotifier.notifyError(ex);
        }
    }

    public void setMenuLayerListener(SmokeMenuScreen.LocalMenuLayerListener menuLayerListener) {
        this.menuLayerListener = menuLayerListener;
    }

    public void updateWeather(){
        try {
            // If a label lookup failed, a new unattached JLabel is passed, so TimeRotator is not
            // handed null here.
            TimeRotator.getInstance().setTimeLabel(this.timeLabel != null ? (JLabel) this.timeLabel.getWidget() : new JLabel());
            TimeRotator.getInstance().setDateLabel(this.dateLabel != null ? (JLabel) this.dateLabel.getWidget() : new JLabel());

            Weather[] weather = ReferenceManager.getInstance().getWeakWeather();
            if (weather != null && weather.length > 0) {
                for (Weather w : weather) {
                    // Dates are compared as ddMMyyyy strings, so only the calendar day counts: a
                    // forecast at 23:00 today matches, and one at 00:30 tomorrow is skipped. A
                    // forecast with a null date is treated as today's.
                    SimpleDateFormat weatherSdf = new SimpleDateFormat("ddMMyyyy");
                    if (w.getForecastDate() != null &&
                            !weatherSdf.format(new Date()).equals(weatherSdf.format(w.getForecastDate()))) {
                        continue;
                    }
                    String prefix = "";
                    // Positive values get a "+" sign, so 5 shows as "+5°C". Zero shows with no
                    // sign; negative values carry their own minus.
                    if (w.getTempc() > 0) {
                        prefix = "+";
                    }
                    ((JLabel) this.tempLabel.getWidget()).setText(prefix + w.getTempc() + "°C");
                    // The icon and the temperature panel stay hidden while the font and glyph are
                    // replaced. They are shown again once both are set.
                    this.weatherIcon.getWidget().setVisible(false);

                    ClickButton cb = (ClickButton) this.weatherIcon.getWidget();
                    Font f = FontFactory.getInstance().getWeatherFont();
                    this.tempPanel.getWidget().setVisible(false);
                    if (f != null) {
                        cb.setFont(f);
                    }
                    if (w.getIcon() == null || w.getIcon().isEmpty()) {//Если нет картинки выводим солнышко просто так
                        cb.setText("\uF00D");//Пиктографика для солнышка
                        if (f != null) {
                            // The fallback glyph uses the weather font at 52 points. A mapped icon
                            // keeps the font at the size FontFactory returned.
                            cb.setFont(f.deriveFont(52f));
                        }
                    } else {
                        // The icon code is trimmed before the WeatherType lookup, so surrounding
                        // spaces do not change the glyph chosen.
                        cb.setText(WeatherType.get(w.getIcon().trim()));
                    }
                    this.weatherIcon.getWidget().setVisible(true);
                    this.tempPanel.getWidget().setVisible(true);
                    // Only the first matching forecast is displayed; later entries in the array
                    // are ignored.
                    break;
                }
            }
        } catch(Exception ex){
            ProblemNotifier.notifyError(ex);
        }
    }

    public void setCity(String cityValue){
        JLabel city = (JLabel) cityLabel.getWidget();
        if (city != null) {
            // String.valueOf turns a null city into the text "null" rather than throwing.
            city.setText(String.valueOf(cityValue));
        }
    }

    public void setDate(Date dateValue){
        JLabel dateJLabel = (JLabel) dateLabel.getWidget();
        if (dateJLabel != null) {
            // The text comes from Date.toString, so it follows that method's fixed pattern rather
            // than a localized format.
            dateJLabel.setText(dateValue.toString());
        }
    }

    @Override
    public JPanel getPanel() {
        return this.panel;
    }
}
