// Stand-in for the widget toolkit's class org.beryl.gui.widgets.IconLabelButton (the kiosk maker's fork can't be had).
package org.beryl.gui.widgets;

import javax.swing.SwingConstants;

import ru.torteza.gui.components.button.ClickButton;

/** A click button that shows its text under its icon (class="IconLabelButton" on a button). */
public class IconLabelButton extends ClickButton {

    public IconLabelButton() {
        super();
        setHorizontalTextPosition(SwingConstants.CENTER);
        setVerticalTextPosition(SwingConstants.BOTTOM);
    }
}
