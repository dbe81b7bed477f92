// Stand-in for the kiosk host's class ru.torteza.input.model.screen.description.SumScreenDescription (the host program can't be had).
package ru.torteza.input.model.screen.description;

/** A sum screen: the data key of the element shown at its top. */
public class SumScreenDescription extends ScreenDescription {

    private String screenTitle;

    public String getScreenTitle() {
        return screenTitle;
    }

    public void setScreenTitle(String screenTitle) {
        this.screenTitle = screenTitle;
    }
}
