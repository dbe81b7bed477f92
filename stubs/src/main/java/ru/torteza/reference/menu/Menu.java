// Stand-in for the kiosk host's class ru.torteza.reference.menu.Menu (the host program can't be had).
package ru.torteza.reference.menu;

import ru.torteza.reference.service.ScreenType;
import ru.torteza.reference.service.ServiceType;

/** The menu root: its top-level groups, its screen type and the design folder name (JavaBean). */
public class Menu {
    private ServiceType[] types;
    private ScreenType screenType;
    private String menuDesign;

    public Menu() {
    }

    public ServiceType[] getTypes() {
        return types;
    }

    public void setTypes(ServiceType[] types) {
        this.types = types;
    }

    public ScreenType getScreenType() {
        return screenType;
    }

    public void setScreenType(ScreenType screenType) {
        this.screenType = screenType;
    }

    public String getMenuDesign() {
        return menuDesign;
    }

    public void setMenuDesign(String menuDesign) {
        this.menuDesign = menuDesign;
    }
}
