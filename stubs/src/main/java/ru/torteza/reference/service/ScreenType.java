// Stand-in for the kiosk host's class ru.torteza.reference.service.ScreenType (the host program can't be had).
package ru.torteza.reference.service;

/** The kind of menu layer a group is shown with, by code (e.g. "main", "rubric"). A JavaBean. */
public class ScreenType {
    private String code;

    public ScreenType() {
    }

    /** Only the code is read by the skin; the id, name and description are not kept. */
    public ScreenType(String code, short id, String name, String description) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "ScreenType[" + code + "]";
    }
}
