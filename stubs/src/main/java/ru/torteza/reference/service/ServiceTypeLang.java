// Stand-in for the kiosk host's class ru.torteza.reference.service.ServiceTypeLang (the host program can't be had).
package ru.torteza.reference.service;

/** A group's texts in one language (JavaBean). */
public class ServiceTypeLang {
    private String name; // read by RefsHelper
    private String invitation;

    public ServiceTypeLang() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInvitation() {
        return invitation;
    }

    public void setInvitation(String invitation) {
        this.invitation = invitation;
    }
}
