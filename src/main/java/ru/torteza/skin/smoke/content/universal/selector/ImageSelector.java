/*
 * Binds a page of ComboBoxItems to the ClickButtons inside the "ImageSelector" sub-panel of the
 * content panel, showing each item's image as the button icon. Buttons are matched to items in
 * order, surplus buttons are hidden, and the item matched by isSelectedValue is marked selected on
 * both the button and its paired widget. Each bound button stores its item under the "item" client
 * property.
 */
package ru.torteza.skin.smoke.content.universal.selector;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JPanel;

import org.beryl.gui.Widget;
import org.beryl.gui.util.XmlguiImageStore;
import org.beryl.gui.widgets.Button;
import org.beryl.gui.widgets.Panel;

import ru.torteza.app.ProblemNotifier;
import ru.torteza.gui.components.button.ClickButton;
import ru.torteza.gui2.screen.ComboBoxItem;
import ru.torteza.gui2.screen.listener.SelectorListener;
import ru.torteza.input.model.InputElement;
import ru.torteza.skin.smoke.SmokeConstants;
import ru.torteza.skin.smoke.utils.ButtonHelper;

public class ImageSelector extends Selector {
    
    public ImageSelector(SelectorListener listener, Panel nContentPanel) {
        super(listener, nContentPanel);
        try {
            selectorsPanel = (Panel)Widget.findWidgetInParent("ImageSelector", contentPanel);
            // When the sub-panel is missing, init and setVisible skip it and no buttons are bound.
            if (selectorsPanel != null) {
                selectorsPanel.updateLayout();
            }
        } catch (Exception ex) {
            ProblemNotifier.notifyError(ex);
        }
    }

    @Override
    public void init(ComboBoxItem[] nItems, InputElement nselectedIE) {
        super.init(nItems, nselectedIE);

        int i = 0;
        int selectedIndex = -1;
        if (selectorsPanel != null && selectorsPanel.getWidget() != null) {
            for (Component item : ((JPanel) selectorsPanel.getWidget()).getComponents()) {
                // Only buttons whose class is exactly ClickButton are counted; subclasses are
                // skipped and do not advance i.
                if (ClickButton.class.equals(item.getClass())) {
                    // Widget paired with this button (child 0 is skipped)
                    Widget buttonWidget = selectorsPanel.getChildCount() > i + 1 ? selectorsPanel.getChild(i + 1) : null;

                    ClickButton button = (ClickButton) item;
                    button.setEnabled(true);
                    button.setVisible(true);

                    // Unlike ButtonSelector, i advances here too, so i always equals the number of
                    // ClickButtons seen and the i+1 widget pairing stays aligned.
                    if (items.length <= i) {
                        button.setEnabled(false);
                        button.setVisible(false);
                        i++;
                    } else {
                        ComboBoxItem cbItem = items[i];
                        initSmallButton(button, cbItem);

                        boolean isSelected = false;
                        if (isSelectedValue(cbItem.getValue(), selectedIndex)) {
                            selectedIndex = i;
                            isSelected = true;
                        }
                        if (buttonWidget instanceof Button) {
                            ((Button) buttonWidget).setSelected(isSelected);
                        }
                        button.setSelected(isSelected);
                        i++;
                    }
                }
            }
        }
    }

    protected void initSmallButton(ClickButton b, ComboBoxItem cbi) {
        b.setMultiClickThreshhold(1000L);
        // Enabling follows the item here, after init has enabled the button, so an item marked not
        // enabled stays disabled but visible.
        b.setEnabled(cbi.getItem().isEnable());
        ButtonHelper.clearListenersButton(b, actionListener);
        // The icon path is the service image prefix plus the item's image name; when no icon is
        // found, the old icon is cleared rather than kept.
        Icon icon = XmlguiImageStore.getInstance().getIcon(SmokeConstants.imageServicePath + cbi.getItem().getImage());
        if (icon != null) {
            b.setIcon(icon);
        } else {
            b.setIcon(null);
        }
        b.putClientProperty("item", cbi);
    }

    @Override
    public Component getPanel() {
        // Returns the outer content panel's Swing component, not the inner selector sub-panel.
        return contentPanel.getWidget();
    }

    @Override
    public void setVisible(boolean value) {
        super.setVisible(value);
        if (selectorsPanel != null) {
            selectorsPanel.getWidget().setVisible(value);
        }
    }
}
