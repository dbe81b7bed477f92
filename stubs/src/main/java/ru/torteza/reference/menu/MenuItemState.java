// Stand-in for the kiosk host's class ru.torteza.reference.menu.MenuItemState (the host program can't be had).
package ru.torteza.reference.menu;

/** The button state of the menu item that opens the service with this id (JavaBean). */
public class MenuItemState {
    private int serviceId;
    private ButtonStatus buttonStatus;

    public MenuItemState() {
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public ButtonStatus getButtonStatus() {
        return buttonStatus;
    }

    public void setButtonStatus(ButtonStatus buttonStatus) {
        this.buttonStatus = buttonStatus;
    }
}
