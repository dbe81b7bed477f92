// Stand-in for the kiosk host's class ru.torteza.input.model.field.date.DateField (the host program can't be had).
package ru.torteza.input.model.field.date;

public class DateField {
}
