// Stand-in for the kiosk host's class ru.torteza.gui2.screen.CommonDynamicScreen (the host program can't be had).
package ru.torteza.gui2.screen;

import java.util.Map;

/** A screen the host feeds with new data while it is shown. */
public interface CommonDynamicScreen extends CommonScreen {

    void updateData(Map<String, Object> data);
}
