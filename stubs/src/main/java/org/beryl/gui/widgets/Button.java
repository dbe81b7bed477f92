// Stand-in for the widget toolkit's class org.beryl.gui.widgets.Button (the kiosk maker's fork can't be had).
package org.beryl.gui.widgets;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.apache.log4j.Logger;
import org.beryl.gui.ImageIconFactory;
import org.beryl.gui.Widget;
import org.beryl.gui.util.CustomClassStorage;

import ru.torteza.gui.components.button.ClickButton;

/**
 * A button widget. Its component is always a ClickButton: the class named in the layout
 * (registered in CustomClassStorage, or IconLabelButton), else a plain ClickButton. Properties:
 * label / text, icon, pressedIcon, selectedIcon, disabledIcon, symbol, contentHAlignment (halign),
 * valign, textHPosition, textVPosition, contentPadding, contentPaddingOnlyText,
 * textHPositionNoImage, momentclick, textEnable, iconTextGap, contentAreaFilled, borderPainted,
 * focusPainted, and the common ones.
 */
public class Button extends Widget {

    private static final Logger log = Logger.getLogger("gui");

    private final ClickButton button;
    private boolean mouseEventCheckSelection;

    /** label: the first text, may be empty; className as in the layout's class attribute, may be null. */
    public Button(Widget parent, String name, String label, String className) {
        super(parent, name);
        this.className = className;
        button = createButton(className);
        button.setFocusPainted(false);
        if (label != null && !label.isEmpty()) {
            button.setText(label);
        }
        // a mouse listener, so screens that replace the action listeners keep it
        button.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent e) {
                if (mouseEventCheckSelection && button.isEnabled() && button.contains(e.getPoint())) {
                    button.setSelected(true);
                }
            }
        });
        setComponent(button);
    }

    private static ClickButton createButton(String className) {
        if (className == null || className.isEmpty() || "ClickButton".equals(className)) {
            return new ClickButton();
        }
        if ("IconLabelButton".equals(className)) {
            return new IconLabelButton();
        }
        Class<?> cls = CustomClassStorage.getInstance().getCustomClass(className);
        if (cls != null && ClickButton.class.isAssignableFrom(cls)) {
            try {
                return (ClickButton) cls.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException ex) {
                log.warn("Can't create button class " + className + ": " + ex);
            }
        } else {
            log.warn("No button class " + className + ", a ClickButton is used");
        }
        return new ClickButton();
    }

    @Override
    protected void applyProperty(String propertyName, Object value) {
        switch (propertyName) {
            case "label":
            case "text":
                button.setText((String) value);
                break;
            case "icon":
                button.setIcon(ImageIconFactory.getIcon((String) value));
                break;
            case "pressedIcon":
                button.setPressedIcon(ImageIconFactory.getIcon((String) value));
                break;
            case "selectedIcon":
                button.setSelectedIcon(ImageIconFactory.getIcon((String) value));
                break;
            case "disabledIcon":
                button.setDisabledIcon(ImageIconFactory.getIcon((String) value));
                break;
            case "symbol":
                button.setSymbol((String) value);
                break;
            case "contentHAlignment":
            case "halign":
                button.setHorizontalAlignment(parsePosition(value));
                break;
            case "valign":
                button.setVerticalAlignment(parsePosition(value));
                break;
            case "textHPosition":
                button.setHorizontalTextPosition(parsePosition(value));
                break;
            case "textVPosition":
                button.setVerticalTextPosition(parsePosition(value));
                break;
            case "contentPadding":
                setInsideContentPadding((String) value);
                break;
            case "iconTextGap":
                button.setIconTextGap((Integer) value);
                break;
            case "contentAreaFilled":
                button.setContentAreaFilled((Boolean) value);
                break;
            case "borderPainted":
                button.setBorderPainted((Boolean) value);
                break;
            case "focusPainted":
                button.setFocusPainted((Boolean) value);
                break;
            default:
                super.applyProperty(propertyName, value);
        }
    }

    @Override
    protected void setLocalizedText(String text) {
        setProperty("label", text);
    }

    public void setTitle(String title) {
        setProperty("label", title);
    }

    /** The space between the button's edge and its content: "top,left,bottom,right". */
    public void setInsideContentPadding(String padding) {
        int[] p = parseInsets(padding);
        button.setMargin(new Insets(p[0], p[1], p[2], p[3]));
    }

    /** Text position to use when the button has no icon (textHPositionNoImage), or -1. */
    public int getTextHPositionNoImage() {
        return getProperty("textHPositionNoImage") == null ? -1 : parsePosition(getProperty("textHPositionNoImage"));
    }

    /** The padding for a button that shows only text, "top,left,bottom,right", or null. */
    public String getContentPaddingOnlyText() {
        return (String) getProperty("contentPaddingOnlyText");
    }

    /** A moment-click button acts at once instead of waiting for Next. */
    public boolean isMomentclick() {
        return Boolean.TRUE.equals(getProperty("momentclick"));
    }

    /** False when the layout says the button shows no text (textEnable="false"). */
    public boolean isTextEnable() {
        return !Boolean.FALSE.equals(getProperty("textEnable"));
    }

    /** When on, a click marks the button selected. */
    public void setMouseEventCheckSelection(boolean check) {
        mouseEventCheckSelection = check;
    }

    public void setSelected(boolean selected) {
        button.setSelected(selected);
    }

    public boolean isSelected() {
        return button.isSelected();
    }

    public void setEnabled(boolean enabled) {
        button.setEnabled(enabled);
    }

    /** Scales the button's icon to fit the size, keeping its proportions; a size of 0 leaves it. */
    public static void resizeImageButton(ClickButton button, Dimension size) {
        Icon icon = button.getIcon();
        if (!(icon instanceof ImageIcon) || size == null || size.width <= 0 || size.height <= 0
                || icon.getIconWidth() <= 0 || icon.getIconHeight() <= 0) {
            return;
        }
        double scale = Math.min((double) size.width / icon.getIconWidth(), (double) size.height / icon.getIconHeight());
        int w = Math.max(1, (int) Math.round(icon.getIconWidth() * scale));
        int h = Math.max(1, (int) Math.round(icon.getIconHeight() * scale));
        if (w != icon.getIconWidth() || h != icon.getIconHeight()) {
            button.setIcon(new ImageIcon(((ImageIcon) icon).getImage().getScaledInstance(w, h, Image.SCALE_SMOOTH)));
        }
    }
}
