/*
 * Checks the weather widget labels on the main menu, then the weather screen opened from its icon,
 * and then the date line after a switch of language.
 */
package ru.torteza.skin.smoke.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static ru.torteza.skin.smoke.SkinTestSupport.find;
import static ru.torteza.skin.smoke.menu.MainMenuTest.click;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

/** J5: the weather widget and the weather screen show the point's city and the forecast. */
public class WeatherTest {

    private static String text(JPanel p, String name) {
        return ((JLabel) find(p, name)).getText();
    }

    @Test
    public void widgetAndScreenShowCityAndForecast() throws Exception {
        JPanel p = MainMenuTest.menu(new MainMenuTest.Host()).getPanel();
        assertEquals("Chisinau", text(p, "cityLabel"));
        assertEquals("-3°C", text(p, "tempLabel"));

        click(p, "weatherIcon");
        // The screen shows the city in capitals, "CHISINAU", where the widget shows "Chisinau".
        assertEquals("CHISINAU", text(p, "cityScreenLabel"));
        // dayPanel0 shows the same -3°C as the widget.
        assertEquals("-3°C", text(find(p, "dayPanel0"), "temperatureLabel"));
        assertEquals("+2°C", text(find(p, "dayPanel1"), "temperatureLabel"));
        assertEquals("Humidity 60%", text(find(p, "dayPanel2"), "humidityLabel"));
        click(p, "exitButton");
        assertNotNull(find(p, "groupButton0"));

        // the day's month in the chosen language
        click(p, "langButton1");
        click(p, "weatherIcon");
        String day = text(p, "currentDayScreenLabel");
        // The pattern requires a number, a space, a lowercase Cyrillic word and a comma. A letter
        // outside а-я, such as ё, would not match.
        assertTrue(day, day.matches("\\d+ [а-я]+,"));
    }
}
