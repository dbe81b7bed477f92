// Stand-in for the kiosk host's class ru.torteza.input.model.screen.description.InfoScreenDescription (the host program can't be had).
package ru.torteza.input.model.screen.description;

/** An info screen: its text, an image, and the data key of an element to show. */
public class InfoScreenDescription extends ScreenDescription {

    private String info;
    private String image;
    private String key;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
