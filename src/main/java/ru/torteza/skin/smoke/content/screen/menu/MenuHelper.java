/*
 * Static helpers that dress menu buttons with an icon, caption and enabled state taken from a
 * ServiceType, MenuItem or ComboBoxItem. A button remembers what it last showed in its "item"
 * client property and the locale in "lang"; most methods compare against these and redraw the icon
 * or text only when the item or locale changed. Icons come from XmlguiImageStore under
 * /icon/group/ or /icon/service/ paths built from the item's image name. The small-service
 * variants report errors to ProblemNotifier instead of throwing them.
 */
package ru.torteza.skin.smoke.content.screen.menu;

import java.awt.Dimension;
import java.util.Locale;

import javax.swing.Icon;

import org.beryl.gui.util.XmlguiImageStore;
import org.beryl.gui.widgets.Button;
import org.beryl.gui.widgets.IconLabelButton;

import ru.torteza.app.ProblemNotifier;
import ru.torteza.gui.bundle.RefsHelper;
import ru.torteza.gui.components.button.ClickButton;
import ru.torteza.gui2.screen.ComboBoxItem;
import ru.torteza.reference.menu.ButtonStatus;
import ru.torteza.reference.menu.MenuItem;
import ru.torteza.reference.menu.MenuItemState;
import ru.torteza.reference.service.ServiceType;
import ru.torteza.skin.smoke.utils.ButtonHelper;

public class MenuHelper {

    /**
     * Client property key under which a button stores its last item; initSelectorButton uses the
     * same literal, so every helper here shares this slot.
     */
    private static final String keyItem = "item";
    /**
     * Client property key for the locale the caption was last written in.
     */
    private static final String langItem = "lang";

    /**
     * Always redraws: sets the group icon, clears the selection and writes the caption.
     */
    public static void initGroupButton(IconLabelButton cb, String image, String text) {
        Icon icon = XmlguiImageStore.getInstance().getIcon("/icon/group/" + image);
        cb.setIcon(icon);
        cb.setSelected(false);
        ButtonHelper.setTextOnButton(cb, text);

    }

    /**
     * Unlike the ClickButton variant, this one redraws icon and caption on every call without
     * checking the stored item. The locale must not be null, since equals is called on it.
     */
    public static void initButton(IconLabelButton cb, ServiceType st, Locale locale) {
        initGroupButton(cb, st.getImage(), RefsHelper.get(st, locale).getName());
        Locale l = (Locale) cb.getClientProperty(langItem);
        if (!locale.equals(l)) {
            ButtonHelper.setTextOnButton(cb, RefsHelper.get(st, locale).getName());
        }
        cb.putClientProperty(keyItem, st);
        cb.putClientProperty(langItem, locale);
        // A null blocked flag counts as not blocked, so only Boolean.TRUE disables the button.
        cb.setEnabled(!Boolean.TRUE.equals(st.getBlocked()));
    }

    public static void initGroupButton(ClickButton cb, String image, String text) {
        Icon icon = XmlguiImageStore.getInstance().getIcon("/icon/group/" + image);
        cb.setIcon(icon);
        ButtonHelper.setTextOnButton(cb, text);
    }

    /**
     * Redraws the icon and caption only when the stored item is not a ServiceType or not equal to
     * st; otherwise only the caption is rewritten, and only when the locale changed.
     */
    public static void initButton(ClickButton cb, ServiceType st, Locale locale) {
        Object obj = cb.getClientProperty(keyItem);
        boolean needUpdate;
        if (!(obj instanceof ServiceType)) {
            needUpdate = true;
        } else {
            ServiceType st2 = (ServiceType) obj;
            needUpdate = !st.equals(st2);
        }
        if (needUpdate) {
            initGroupButton(cb, st.getImage(), RefsHelper.get(st, locale).getName());
        } else {
            Locale l = (Locale) cb.getClientProperty(langItem);
            // A button with no stored locale compares unequal here, so its caption is rewritten.
            if (!locale.equals(l)) {
                ButtonHelper.setTextOnButton(cb, RefsHelper.get(st, locale).getName());
            }
        }
        // The item and locale are stored on every call, so the next call compares against this
        // one.
        cb.putClientProperty(keyItem, st);
        cb.putClientProperty(langItem, locale);
        cb.setEnabled(!Boolean.TRUE.equals(st.getBlocked()));
    }

    /**
     * Инициализация кнопки выбора
     *
     * @param cb
     * @param cbi
     */
    public static void initSelectorButton(IconLabelButton cb, ComboBoxItem cbi) {
        // Selector buttons compare the wrapped item, not the ComboBoxItem itself.
        Object obj = cb.getClientProperty("item");
        // Standard Swing setting: presses within 1000 ms of the previous one are ignored.
        cb.setMultiClickThreshhold(1000);
        boolean needUpdate;
        if (!(obj instanceof ComboBoxItem)) {
            needUpdate = true;
        } else {
            ComboBoxItem mi2 = (ComboBoxItem) obj;
            // Because only the inner items are compared, a new ComboBoxItem around the same item
            // with another selector title leaves the old caption in place.
            needUpdate = !mi2.getItem().equals(cbi.getItem());
        }

        if (needUpdate) {
            Icon icon = XmlguiImageStore.getInstance().getIcon("/icon/service/" + cbi.getItem().getImage());
 
            cb.setIcon(icon);
            ButtonHelper.setTextOnButton(cb, cbi.getSelectorTitle());
            // Pressed and selected icons are cleared before the new icon is checked, so a reused
            // button keeps no icons from its previous item when the new icon is missing.
            cb.setPressedIcon(null);
            cb.setSelectedIcon(null);
            if (icon != null) {
                // The pressed image name replaces ".png" in the image name with "_press.png", e.g.
                // a.png becomes a_press.png.
                Icon iconPressed = XmlguiImageStore.getInstance().getIcon("/icon/service/" + cbi.getItem().getImage().replace(".png", "_press.png"));
                cb.setPressedIcon(iconPressed);
                cb.setSelectedIcon(iconPressed);
            }
        }
        // The enabled state and stored item are refreshed on every call, even when nothing is
        // redrawn.
        cb.setEnabled(cbi.getItem().isEnable());
        cb.putClientProperty("item", cbi);
    }

    private static Dimension getButtonSize(ClickButton cb) {
        // The current size; the preferred size while the button is not laid out yet and its
        // current size is still empty.
        Dimension size = cb.getSize();
        if (size.getHeight() <= 0 || size.getWidth() <= 0) {
            size = cb.getPreferredSize();
        }
        return size;
    }

    /**
     * Same size rule as the ClickButton variant.
     */
    private static Dimension getButtonSize(IconLabelButton cb) {
        Dimension size = cb.getSize();
        if (size.getHeight() <= 0 || size.getWidth() <= 0) {
            size = cb.getPreferredSize();
        }
        return size;
    }

    /**
     * Redraws when the stored object is not a MenuItem, the locale changed, or the stored service
     * differs from the new one in id or name. The enabled state follows the item state.
     */
    public static void initSmallServiceButton(ClickButton cb, MenuItem mi, MenuItemState mis, Locale locale) {
        try {
            Object obj = cb.getClientProperty(keyItem);
            Locale l = (Locale) cb.getClientProperty(langItem);
            boolean needUpdate;
            if (!(obj instanceof MenuItem) || !locale.equals(l)) {
                needUpdate = true;
            } else {
                MenuItem mi2 = (MenuItem) obj;
                // Compares the service ids, then also forces a redraw when the service names
                // differ.
                needUpdate = mi2.getService().getId() != mi.getService().getId();
                if (!mi2.getService().getName().equals(mi.getService().getName())) {
                    needUpdate = true;
                }
            }
            if (needUpdate) {

                Icon icon = XmlguiImageStore.getInstance().getIcon("/icon/service/" + mi.getService().getImage());
     
                // With an icon the text is cleared and the icon is scaled to the button's size.
                // Without one, the localized service name is shown instead.
                if (icon != null) {
                    cb.setText("");
                    cb.setIcon(icon);
                    Dimension nSize = getButtonSize(cb);
                   Button.resizeImageButton(cb, nSize);
                } else {
                    cb.setIcon(null);
                    ButtonHelper.setTextOnButton(cb, RefsHelper.get(mi.getService(), locale).getName());

                }
            }
            // Without a state the enabled flag is left as it was.
            if (mis != null) {
                cb.setEnabled(mis.getButtonStatus() != ButtonStatus.Blocked);
            }
            // Stored even when nothing was redrawn, so later calls compare against the latest item
            // and locale.
            cb.putClientProperty(keyItem, mi);
            cb.putClientProperty(langItem, locale);
        } catch (Exception ex) {
            ProblemNotifier.notifyError(ex);
        }
    }

    /**
     * Same rules as the ClickButton variant above, applied to an IconLabelButton.
     */
    public static void initSmallServiceButton(IconLabelButton cb, MenuItem mi, MenuItemState mis, Locale locale) {
        try {
            Object obj = cb.getClientProperty(keyItem);
            Locale l = (Locale) cb.getClientProperty(langItem);
            boolean needUpdate;
            if (!(obj instanceof MenuItem) || !locale.equals(l)) {
                needUpdate = true;
            } else {
                MenuItem mi2 = (MenuItem) obj;
                needUpdate = mi2.getService().getId() != mi.getService().getId();
                if (!mi2.getService().getName().equals(mi.getService().getName())) {
                    needUpdate = true;
                }
            }
            if (needUpdate) {

                Icon icon = XmlguiImageStore.getInstance().getIcon("/icon/service/" + mi.getService().getImage());
     
                if (icon != null) {
                    cb.setText("");
                    cb.setIcon(icon);
                    Dimension nSize = getButtonSize(cb);
                   Button.resizeImageButton(cb, nSize);
                } else {
                    cb.setIcon(null);
                    ButtonHelper.setTextOnButton(cb, RefsHelper.get(mi.getService(), locale).getName());

                }
            }
            if (mis != null) {
                cb.setEnabled(mis.getButtonStatus() != ButtonStatus.Blocked);
            }
            cb.putClientProperty(keyItem, mi);
            cb.putClientProperty(langItem, locale);
        } catch (Exception ex) {
            ProblemNotifier.notifyError(ex);
        }
    }

    /**
     * Redraws when the stored object is not an equal ServiceType or the locale changed; unlike the
     * MenuItem variants, this one never changes the enabled state.
     */
    public static void initSmallServiceButton(ClickButton cb, ServiceType st, Locale locale) {
        try {
            Object obj = cb.getClientProperty(keyItem);
            Locale l = (Locale) cb.getClientProperty(langItem);
            boolean needUpdate;
            if (!(obj instanceof ServiceType) || !locale.equals(l)) {
                needUpdate = true;
            } else {
                ServiceType st2 = (ServiceType) obj;
                needUpdate = !st.equals(st2);
            }
            if (needUpdate) {

                Icon icon = XmlguiImageStore.getInstance().getIcon("/icon/service/" + st.getImage());

                if (icon != null) {
                    cb.setText("");
                    cb.setIcon(icon);
                    Dimension nSize = getButtonSize(cb);
                   Button.resizeImageButton(cb, nSize);
                } else {
                    cb.setIcon(null);
                    ButtonHelper.setTextOnButton(cb, RefsHelper.get(st, locale).getName());

                }
            }
            cb.putClientProperty(keyItem, st);
            cb.putClientProperty(langItem, locale);
        } catch (Exception ex) {
            ProblemNotifier.notifyError(ex);
        }
    }
}
