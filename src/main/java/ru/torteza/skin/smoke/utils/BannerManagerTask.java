/*
 * Records one queued banner rotation: when it started, how long it lasts and every argument
 * AdvHelper.getImageBanner needs to reload the same place into the same panel. BannerManager
 * compares the elapsed time since startTime with showTime, and the rotation runs once that time
 * has passed.
 */
package ru.torteza.skin.smoke.utils;

import java.awt.Dimension;

import ru.torteza.gui.component.ImagePanel;
import ru.torteza.gui.screen.content.BannerRedirectListener;
import ru.torteza.reference.service.Service;

public class BannerManagerTask {
    /**
     * Epoch milliseconds taken from System.currentTimeMillis when the banner was shown.
     */
    private long startTime;
    /**
     * Duration in milliseconds, not an absolute time; AdvHelper sets 30000 when the banner gives
     * none.
     */
    private long showTime;
    private Service service;
    private String place;
    private Dimension size;
    private BannerRedirectListener listener;
    private int bannerId;
    /**
     * The panel that is cleared and refilled when the rotation runs.
     */
    private ImagePanel targetPanel;

    /**
     * targetPanel comes third here, unlike the field order, which matters when adding arguments.
     */
    public BannerManagerTask(long startTime, long showTime, ImagePanel targetPanel, Service service, String place, Dimension size, BannerRedirectListener listener, int bannerId) {
        this.startTime = startTime;
        this.showTime = showTime;
        this.targetPanel = targetPanel;
        this.service = service;
        this.place = place;
        this.size = size;
        this.listener = listener;
        this.bannerId = bannerId;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getShowTime() {
        return showTime;
    }

    public ImagePanel getTargetPanel() {
        return targetPanel;
    }

    public Service getService() {
        return service;
    }

    public void setService(Service service) {
        this.service = service;
    }

    public String getPlace() {
        return place;
    }

    public Dimension getSize() {
        return size;
    }

    public void setSize(Dimension size) {
        this.size = size;
    }

    public BannerRedirectListener getListener() {
        return listener;
    }

    public void setListener(BannerRedirectListener listener) {
        this.listener = listener;
    }

    public int getBannerId() {
        return bannerId;
    }

    @Override
    public String toString() {
        return "BannerManagerTask{" +
                "startTime=" + startTime +
                ", showTime=" + showTime +
                ", targetPanel =" + targetPanel +
                ", service=" + service +
                ", place=" + place +
                ", size = " + size +
                ", listener=" + listener +
                ", bannerId=" + bannerId +
                '}';
    }
}
