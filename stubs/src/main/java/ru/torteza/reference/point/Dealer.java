// Stand-in for the kiosk host's class ru.torteza.reference.point.Dealer (the host program can't be had).
package ru.torteza.reference.point;

/** The kiosk's dealer, also a service's provider (JavaBean). */
public class Dealer {
    private String name;
    private String inn;
    private String address;
    private String support;
    private String supportWorkTime;

    public Dealer() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInn() {
        return inn;
    }

    public void setInn(String inn) {
        this.inn = inn;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /** The support contact, e.g. a phone number. */
    public String getSupport() {
        return support;
    }

    public void setSupport(String support) {
        this.support = support;
    }

    public String getSupportWorkTime() {
        return supportWorkTime;
    }

    public void setSupportWorkTime(String supportWorkTime) {
        this.supportWorkTime = supportWorkTime;
    }
}
