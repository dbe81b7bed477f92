// Stand-in for the kiosk host's class ru.torteza.input.model.Data (the host program can't be had).
package ru.torteza.input.model;

import java.util.List;

/** Data that comes with a chosen item: extra elements, a nested list and a sum. */
public class Data {

    private List<InputElement> elements;
    private NestedData nestedData;
    private TransactionSum sum;

    public List<InputElement> getElements() {
        return elements;
    }

    public void setElements(List<InputElement> elements) {
        this.elements = elements;
    }

    public NestedData getNestedData() {
        return nestedData;
    }

    public void setNestedData(NestedData nestedData) {
        this.nestedData = nestedData;
    }

    public TransactionSum getSum() {
        return sum;
    }

    public void setSum(TransactionSum sum) {
        this.sum = sum;
    }
}
