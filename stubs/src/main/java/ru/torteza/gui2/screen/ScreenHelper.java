// Stand-in for the kiosk host's class ru.torteza.gui2.screen.ScreenHelper (the host program can't be had).
package ru.torteza.gui2.screen;

import java.util.Map;

import ru.torteza.gui.components.button.ClickButton;
import ru.torteza.input.model.screen.ButtonInit;
import ru.torteza.input.model.screen.description.ScreenDescription;

/** Sets a screen's buttons from the description's button settings. */
public class ScreenHelper {

    /**
     * The Next button takes the description's name for "Next", else the caption. It starts hidden
     * and disabled: the screen shows it once its input allows going on.
     */
    public static void initNext(ClickButton next, Map<String, ButtonInit> buttons, String caption) {
        ButtonInit bi = buttons != null ? buttons.get("Next") : null;
        next.setText(bi != null && bi.getName() != null ? bi.getName() : caption);
        next.setVisible(false);
        next.setEnabled(false);
    }

    /**
     * Without button settings the button is shown with the caption. With settings, a button they
     * do not name (exactly or in lower case) is hidden; a named one is shown when enabled.
     */
    public static void initButton(ClickButton button, ScreenDescription sd, String type, String caption) {
        Map<String, ButtonInit> buttons = sd.getButtons();
        if (buttons == null) {
            button.setText(caption);
            button.setVisible(true);
            button.setEnabled(true);
            return;
        }
        ButtonInit bi = buttons.get(type);
        if (bi == null && type != null) {
            bi = buttons.get(type.toLowerCase());
        }
        boolean enable = bi != null && bi.isEnable();
        button.setText(bi != null && bi.getName() != null ? bi.getName() : caption);
        button.setVisible(enable);
        button.setEnabled(enable);
    }
}
