// Stand-in for the widget toolkit's class org.beryl.gui.Widget (the kiosk maker's fork can't be had).
package org.beryl.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EventListener;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;
import org.beryl.gui.widgets.KsScrollBarUI;
import org.w3c.dom.Element;

/**
 * One node of a widget tree built from a layout: a name, the class named in the layout, a parent,
 * children, named properties and the Swing component it shows (getWidget). Properties given as
 * text are turned into their kind by name (sizes, numbers, colours, fonts, flags) and applied to
 * the component; getProperty gives the converted value.
 */
public class Widget {

    private static final Logger log = Logger.getLogger("gui");

    private static final Set<String> DIMENSIONS = new HashSet<String>(Arrays.asList(
            "size", "minsize", "maxsize", "cellsize"));
    private static final Set<String> NUMBERS = new HashSet<String>(Arrays.asList(
            "row-height", "hgap", "vgap", "iconTextGap", "value", "maximum"));
    private static final Set<String> COLORS = new HashSet<String>(Arrays.asList(
            "foreground", "background", "focusForeground", "focusBackground",
            "selectionForeground", "selectionBackground"));
    private static final Set<String> FLAGS = new HashSet<String>(Arrays.asList(
            "opaque", "visible", "enabled", "momentclick", "textEnable", "contentAreaFilled",
            "borderPainted", "focusPainted", "editable", "indeterminate"));

    protected final String name;
    protected String className;
    protected Widget parent;
    protected final List<Widget> children = new ArrayList<Widget>();
    protected final Map<String, Object> properties = new LinkedHashMap<String, Object>();
    protected String localizationKey;
    protected JComponent component;
    /** The layout element the widget was built from; WidgetFactory copies cell templates from it. */
    Element element;

    public Widget(Widget parent, String name) {
        this.parent = parent;
        this.name = name;
    }

    /** Sets the Swing component; it carries this widget under the client property "widget". */
    /** A see-through, borderless scroll pane around view, scrolled vertically with KsScrollBarUI. */
    protected static JScrollPane scrollPane(JComponent view) {
        JScrollPane scroll = new JScrollPane(view, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scroll.setOpaque(false);
        scroll.getViewport().setOpaque(false);
        scroll.setBorder(null);
        scroll.getVerticalScrollBar().setUI(new KsScrollBarUI());
        return scroll;
    }

    protected void setComponent(JComponent component) {
        this.component = component;
        component.setName(name);
        component.putClientProperty("widget", this);
    }

    public String getName() {
        return name;
    }

    /** The class attribute of the layout element (or the one given to the constructor), may be null. */
    public String getClassName() {
        return className;
    }

    /** The Swing component; null for widgets that have none (list items). */
    public JComponent getWidget() {
        return component;
    }

    public int getChildCount() {
        return children.size();
    }

    public Widget getChild(int index) {
        return children.get(index);
    }

    /** The first widget of that name below this one, depth first in layout order, or null. */
    public Widget getChildWidgetByName(String childName) {
        for (Widget child : children) {
            if (childName.equals(child.getName())) {
                return child;
            }
            if (!child.isTemplate()) {
                Widget found = child.getChildWidgetByName(childName);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Same as getChildWidgetByName. */
    public Widget getWidget(String childName) {
        return getChildWidgetByName(childName);
    }

    /** True for a panel's cell template; its subtree isn't searched by name. */
    protected boolean isTemplate() {
        return parent != null && parent.isTemplateChild(this);
    }

    protected boolean isTemplateChild(Widget child) {
        return false;
    }

    public String getLocalizationKey() {
        return localizationKey;
    }

    public Object getProperty(String propertyName) {
        return properties.get(propertyName);
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    /**
     * Stores and applies a property. Text values are converted first (see the class comment) and
     * may name a constant as "${name}"; a value that can't be converted is logged and dropped.
     */
    public void setProperty(String propertyName, Object value) {
        Object converted = value;
        try {
            if (value instanceof String) {
                converted = convert(propertyName, XMLGuiConfig.resolve((String) value));
            }
            properties.put(propertyName, converted);
            applyProperty(propertyName, converted);
        } catch (RuntimeException ex) {
            log.warn("Widget " + name + ": bad property " + propertyName + "=" + value + ": " + ex);
        }
    }

    private static Object convert(String propertyName, String value) {
        if (DIMENSIONS.contains(propertyName)) {
            String[] wh = value.split(",");
            return new Dimension(Integer.parseInt(wh[0].trim()), Integer.parseInt(wh[1].trim()));
        }
        if (NUMBERS.contains(propertyName)) {
            return Integer.valueOf(value.trim());
        }
        if (COLORS.contains(propertyName)) {
            return parseColor(value.trim());
        }
        if (FLAGS.contains(propertyName)) {
            return Boolean.valueOf(value.trim());
        }
        if ("font".equals(propertyName)) {
            return XMLGuiConfig.getFont(value);
        }
        return value;
    }

    /** "#RRGGBB", or "#RRGGBBAA" with alpha. */
    private static Color parseColor(String value) {
        String hex = value.startsWith("#") ? value.substring(1) : value;
        if (hex.length() == 8) {
            long v = Long.parseLong(hex, 16);
            return new Color((int) (v >> 24) & 0xff, (int) (v >> 16) & 0xff, (int) (v >> 8) & 0xff, (int) v & 0xff);
        }
        return new Color(Integer.parseInt(hex, 16));
    }

    /** The component that takes font, colours and padding; a scroll pane's widget gives its view. */
    protected JComponent lookTarget() {
        return component;
    }

    /** Applies one converted property; subclasses handle their own and pass the rest here. */
    protected void applyProperty(String propertyName, Object value) {
        JComponent target = lookTarget();
        switch (propertyName) {
            case "key":
                localizationKey = (String) value;
                String text = XMLGuiConfig.getString(localizationKey);
                if (text != null) {
                    setLocalizedText(text);
                }
                break;
            case "size":
                component.setPreferredSize((Dimension) value);
                break;
            case "minsize":
                component.setMinimumSize((Dimension) value);
                break;
            case "maxsize":
                component.setMaximumSize((Dimension) value);
                break;
            case "visible":
                component.setVisible((Boolean) value);
                break;
            case "enabled":
                component.setEnabled((Boolean) value);
                break;
            case "opaque":
                target.setOpaque((Boolean) value);
                break;
            case "foreground":
                target.setForeground((Color) value);
                break;
            case "background":
                target.setBackground((Color) value);
                break;
            case "font":
                target.setFont((Font) value);
                break;
            case "padding":
                int[] p = parseInsets((String) value);
                target.setBorder(new EmptyBorder(p[0], p[1], p[2], p[3]));
                break;
            default:
                // kept as data only
        }
    }

    /** Shows the text found for the localization key; widgets without a text ignore it. */
    protected void setLocalizedText(String text) {
    }

    /** "top,left,bottom,right" in pixels. */
    protected static int[] parseInsets(String value) {
        String[] parts = value.split(",");
        int[] insets = new int[4];
        for (int i = 0; i < 4; i++) {
            insets[i] = Integer.parseInt(parts[i].trim());
        }
        return insets;
    }

    /**
     * Marks the widget as the one being typed into: its colours become the focusBackground /
     * focusForeground properties when the layout gives them, and return when focus leaves.
     */
    public void setFocused(boolean focused) {
        JComponent target = lookTarget();
        if (target == null) {
            return;
        }
        Color bg = (Color) properties.get(focused ? "focusBackground" : "background");
        Color fg = (Color) properties.get(focused ? "focusForeground" : "foreground");
        if (properties.containsKey("focusBackground")) {
            target.setBackground(bg);
            target.setOpaque(focused || Boolean.TRUE.equals(properties.get("opaque")));
        }
        if (properties.containsKey("focusForeground")) {
            target.setForeground(fg);
        }
        target.repaint();
    }

    /**
     * Removes the mouse and action listeners that screens added to the component; the look and
     * feel's own listeners stay.
     */
    public void cleanListeners() {
        JComponent c = lookTarget();
        if (c == null) {
            return;
        }
        for (MouseListener l : c.getMouseListeners()) {
            if (isClientListener(l)) {
                c.removeMouseListener(l);
            }
        }
        if (c instanceof AbstractButton) {
            for (ActionListener l : ((AbstractButton) c).getActionListeners()) {
                if (isClientListener(l)) {
                    ((AbstractButton) c).removeActionListener(l);
                }
            }
        }
        if (c instanceof JComboBox) {
            for (ActionListener l : ((JComboBox<?>) c).getActionListeners()) {
                if (isClientListener(l)) {
                    ((JComboBox<?>) c).removeActionListener(l);
                }
            }
        }
    }

    private static boolean isClientListener(EventListener l) {
        String cls = l.getClass().getName();
        return !(cls.startsWith("javax.") || cls.startsWith("java.") || cls.startsWith("sun.")
                || cls.startsWith("com.sun.") || cls.startsWith("org.beryl.gui."));
    }

    public void revalidate() {
        if (component != null) {
            component.revalidate();
            component.repaint();
        }
    }

    /** The named widget below the parent; a GUIException when there is none. */
    public static <T extends Widget> T findWidgetInParent(String widgetName, Widget parentWidget) throws GUIException {
        T found = findOptionWidgetInParent(widgetName, parentWidget);
        if (found == null) {
            throw new GUIException("No widget " + widgetName + " in "
                    + (parentWidget == null ? "a missing parent" : parentWidget.getName()));
        }
        return found;
    }

    /** The named widget below the parent, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends Widget> T findOptionWidgetInParent(String widgetName, Widget parentWidget) {
        if (parentWidget == null || widgetName == null) {
            return null;
        }
        return (T) parentWidget.getChildWidgetByName(widgetName);
    }

    /** The Swing component of the named widget below the parent; a GUIException when there is none. */
    @SuppressWarnings("unchecked")
    public static <T extends JComponent> T findComponentInParent(String widgetName, Widget parentWidget) throws GUIException {
        Widget found = findWidgetInParent(widgetName, parentWidget);
        if (found.getWidget() == null) {
            throw new GUIException("Widget " + widgetName + " has no component");
        }
        return (T) found.getWidget();
    }

    /** The Swing component of the named widget below the parent, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends JComponent> T findOptionComponentInParent(String widgetName, Widget parentWidget) {
        Widget found = findOptionWidgetInParent(widgetName, parentWidget);
        return found == null ? null : (T) found.getWidget();
    }

    /** True when the widget exists and has a Swing component. */
    public static boolean isNotEmpty(Widget widget) {
        return widget != null && widget.getWidget() != null;
    }

    /**
     * A SwingConstants position from a layout value: left, right, center, top, bottom, leading,
     * trailing or a number; -1 for null or an unknown word.
     */
    public static int parsePosition(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value == null) {
            return -1;
        }
        switch (value.toString().trim().toLowerCase()) {
            case "left":
                return SwingConstants.LEFT;
            case "right":
                return SwingConstants.RIGHT;
            case "center":
                return SwingConstants.CENTER;
            case "top":
                return SwingConstants.TOP;
            case "bottom":
                return SwingConstants.BOTTOM;
            case "leading":
                return SwingConstants.LEADING;
            case "trailing":
                return SwingConstants.TRAILING;
            default:
                try {
                    return Integer.parseInt(value.toString().trim());
                } catch (NumberFormatException ex) {
                    return -1;
                }
        }
    }
}
