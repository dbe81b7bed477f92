// Stand-in for the kiosk host's class ru.torteza.input.model.NestedData (the host program can't be had).
package ru.torteza.input.model;

import java.util.List;

/** A list of Data kept in the screen data under its id. */
public class NestedData {

    private String id;
    private List<Data> data;

    public NestedData() {
    }

    public NestedData(String id, List<Data> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }
}
