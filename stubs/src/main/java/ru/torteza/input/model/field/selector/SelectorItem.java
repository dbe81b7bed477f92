// Stand-in for the kiosk host's class ru.torteza.input.model.field.selector.SelectorItem (the host program can't be had).
package ru.torteza.input.model.field.selector;

import java.util.Map;

import ru.torteza.input.model.Data;

/**
 * One choice of a selector: its value, title, image (a file name under the service icons) and
 * whether it can be chosen, with data and custom entries that go along when chosen.
 */
public class SelectorItem {

    private String value;
    private String title;
    private String image;
    private boolean enable = true;
    private Data data;
    private Map<String, Object> customData;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Map<String, Object> getCustomData() {
        return customData;
    }

    public void setCustomData(Map<String, Object> customData) {
        this.customData = customData;
    }
}
