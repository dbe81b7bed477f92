// Stand-in for the kiosk host's class ru.torteza.reference.point.Point (the host program can't be had).
package ru.torteza.reference.point;

/** The kiosk (point of payment): its id and city (JavaBean). */
public class Point {
    private int id;
    private String city;

    public Point() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
