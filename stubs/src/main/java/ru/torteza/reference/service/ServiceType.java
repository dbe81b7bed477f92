// Stand-in for the kiosk host's class ru.torteza.reference.service.ServiceType (the host program can't be had).
package ru.torteza.reference.service;

import java.util.Map;

import ru.torteza.reference.menu.MenuItem;

/**
 * A menu group: its subgroups (types) and service entries (menuItems), its screen type and its
 * texts per language ("ru" or "ru_RU" keys). A JavaBean read from the reference data file.
 */
public class ServiceType {
    private String name;
    private String image;
    private String invitation;
    private Boolean blocked;
    private boolean hidden;
    private int sortOrder;
    private ScreenType screenType;
    private ServiceType[] types;
    private MenuItem[] menuItems;
    private Map<String, ServiceTypeLang> langs;

    public ServiceType() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getInvitation() {
        return invitation;
    }

    public void setInvitation(String invitation) {
        this.invitation = invitation;
    }

    public Boolean getBlocked() {
        return blocked;
    }

    public void setBlocked(Boolean blocked) {
        this.blocked = blocked;
    }

    public boolean getHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public ScreenType getScreenType() {
        return screenType;
    }

    public void setScreenType(ScreenType screenType) {
        this.screenType = screenType;
    }

    public ServiceType[] getTypes() {
        return types;
    }

    public void setTypes(ServiceType[] types) {
        this.types = types;
    }

    public MenuItem[] getMenuItems() {
        return menuItems;
    }

    public void setMenuItems(MenuItem[] menuItems) {
        this.menuItems = menuItems;
    }

    public Map<String, ServiceTypeLang> getLangs() {
        return langs;
    }

    public void setLangs(Map<String, ServiceTypeLang> langs) {
        this.langs = langs;
    }
}
