// Stand-in for the kiosk host's class ru.torteza.gui2.screen.listener.ng.BarcodeActionNotifier (the host program can't be had).
package ru.torteza.gui2.screen.listener.ng;

import java.util.Map;

/** Hands each action on with the data the screen set for it (a scanned code, a chosen row or date). */
public class BarcodeActionNotifier extends SimpleActionNotifier {
    private Map<String, Object> barcodeData;

    public void setBarcodeData(Map<String, Object> barcodeData) {
        this.barcodeData = barcodeData;
    }

    @Override
    public void init() {
        barcodeData = null;
    }

    @Override
    protected Map<String, Object> getData() {
        return barcodeData;
    }
}
