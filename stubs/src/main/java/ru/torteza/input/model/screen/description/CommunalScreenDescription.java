// Stand-in for the kiosk host's class ru.torteza.input.model.screen.description.CommunalScreenDescription (the host program can't be had).
package ru.torteza.input.model.screen.description;

/** A communal screen: the data key of the list of services to pay. */
public class CommunalScreenDescription extends ScreenDescription {

    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
