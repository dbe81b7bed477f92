// Stand-in for the kiosk host's class ru.torteza.input.model.field.table.TableColumn (the host program can't be had).
package ru.torteza.input.model.field.table;

/** A table column: the element key it shows, its title and its width in percent. */
public class TableColumn {

    private String key;
    private String title;
    private int width;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
