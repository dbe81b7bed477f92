// Stand-in for the kiosk host's class ru.torteza.reference.adv.Banner (the host program can't be had).
package ru.torteza.reference.adv;

/**
 * An advertising banner (JavaBean): its image url, how long it shows (seconds), and where a click
 * leads: a service id or a label (a number the skin hands to toLabel).
 */
public class Banner {
    private int id;
    private String url;
    private Integer showTime;
    private Integer idReferService;
    private Integer label;
    private boolean exclusive;
    // where it shows (read by AdvExtractor): skin code (null: any), place, service ids (null or empty: any)
    private String skin;
    private String place;
    private int[] serviceIds;

    public Banner() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getShowTime() {
        return showTime;
    }

    public void setShowTime(Integer showTime) {
        this.showTime = showTime;
    }

    public Integer getIdReferService() {
        return idReferService;
    }

    public void setIdReferService(Integer idReferService) {
        this.idReferService = idReferService;
    }

    public Integer getLabel() {
        return label;
    }

    public void setLabel(Integer label) {
        this.label = label;
    }

    public boolean isExclusive() {
        return exclusive;
    }

    public void setExclusive(boolean exclusive) {
        this.exclusive = exclusive;
    }

    public String getSkin() {
        return skin;
    }

    public void setSkin(String skin) {
        this.skin = skin;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public int[] getServiceIds() {
        return serviceIds;
    }

    public void setServiceIds(int[] serviceIds) {
        this.serviceIds = serviceIds;
    }
}
