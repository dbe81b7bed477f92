/*
 * Builds a selector screen from the "CoffeeSelectorScreen" layout whose choice buttons show
 * per-item images. The constructor replaces the inherited selector with an inner subclass bound to
 * the "ImageSelectorPanel" panel. That subclass changes only how each small button is prepared:
 * its enabled state, its listeners, its normal and pressed icons, and the item attached to it.
 */
package ru.torteza.skin.smoke.content.universal.coffee;

import javax.swing.Icon;

import org.beryl.gui.Widget;
import org.beryl.gui.util.XmlguiImageStore;
import org.beryl.gui.widgets.Panel;

import ru.torteza.gui.components.button.ClickButton;
import ru.torteza.gui2.screen.ComboBoxItem;
import ru.torteza.gui2.screen.listener.SelectorListener;
import ru.torteza.skin.smoke.content.universal.selector.ImageSelector;
import ru.torteza.skin.smoke.content.universal.selector.ImageSelectorScreen;
import ru.torteza.skin.smoke.utils.ButtonHelper;

/**
 * Smoke implementation of drinks-sugar selector screens
 */
public class SmokeCoffeeSelectorScreen extends ImageSelectorScreen {

    public SmokeCoffeeSelectorScreen() throws Exception {
        super("CoffeeSelectorScreen");
        // This must run after super(), which supplies nextSelectorListener and contentPanel, and
        // it overwrites the selector the parent set up.
        selector = new SmokeCoffeeSelectorScreen.CoffeeSelector(nextSelectorListener, (Panel)Widget.findWidgetInParent("ImageSelectorPanel", contentPanel));
    }

    /** Coffee/Sugar selector with image buttons and another name resources*/
    private class CoffeeSelector extends ImageSelector {

        public CoffeeSelector(SelectorListener listener, Panel nContentPanel) {
            super(listener, nContentPanel);
        }

        @Override
        protected void initSmallButton(ClickButton b, ComboBoxItem cbi) {
            b.setMultiClickThreshhold(1000);
            // The button's enabled state follows the underlying item's isEnable flag, so disabled
            // choices stay visible but cannot be clicked.
            b.setEnabled(cbi.getItem().isEnable());
            ButtonHelper.clearListenersButton(b, actionListener);

            // Icon paths come from the item value; a value of "latte" loads coffee_icons/latte.png
            // for the normal state and latte_press.png for the pressed state.
            Icon icon = XmlguiImageStore.getInstance().getIcon("icon/elements/coffee_icons/" + cbi.getValue() + ".png");
            b.setIcon(icon);
            icon = XmlguiImageStore.getInstance().getIcon("icon/elements/coffee_icons/" + cbi.getValue() + "_press.png");
            b.setPressedIcon(icon);

            // Attaching the ComboBoxItem under "item" lets code that holds only the button read
            // the chosen item back through getClientProperty("item").
            b.putClientProperty("item", cbi);
        }

    }
    
}
