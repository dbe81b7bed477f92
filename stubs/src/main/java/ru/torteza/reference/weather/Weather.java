// Stand-in for the kiosk host's class ru.torteza.reference.weather.Weather (the host program can't be had).
package ru.torteza.reference.weather;

public class Weather {
}
