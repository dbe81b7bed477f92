// Stand-in for the kiosk host's class ru.torteza.reference.weather.Weather (the host program can't be had).
package ru.torteza.reference.weather;

import java.util.Date;

/** One day's forecast (JavaBean): temperature in °C, humidity, pressure and an icon code. */
public class Weather {
    private Date forecastDate;
    private int tempc;
    private Integer humidity;
    private Integer pressure;
    private String icon;

    public Weather() {
    }

    public Date getForecastDate() {
        return forecastDate;
    }

    public void setForecastDate(Date forecastDate) {
        this.forecastDate = forecastDate;
    }

    public int getTempc() {
        return tempc;
    }

    public void setTempc(int tempc) {
        this.tempc = tempc;
    }

    public Integer getHumidity() {
        return humidity;
    }

    public void setHumidity(Integer humidity) {
        this.humidity = humidity;
    }

    public Integer getPressure() {
        return pressure;
    }

    public void setPressure(Integer pressure) {
        this.pressure = pressure;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
