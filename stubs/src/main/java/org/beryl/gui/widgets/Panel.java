// Stand-in for the widget toolkit's class org.beryl.gui.widgets.Panel (the kiosk maker's fork can't be had).
package org.beryl.gui.widgets;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;

import info.clearthought.layout.TableLayout;

import org.apache.log4j.Logger;
import org.beryl.gui.GUIException;
import org.beryl.gui.ImageIconFactory;
import org.beryl.gui.Widget;
import org.beryl.gui.WidgetFactory;
import org.beryl.gui.util.CustomClassStorage;

import ru.torteza.gui.component.ImagePanel;

/**
 * A JPanel (or a registered JPanel class) holding child widgets. Its layout comes from the
 * properties: layout = table (default: info.clearthought TableLayout with the columns and rows
 * size lists and hgap/vgap), border or flow. A child is added with its constraint string: a
 * TableLayout cell such as "1,2" or "0,0,2,0,c,t", a border side, or nothing for flow.
 * <p>
 * Cell templates are children kept out of the Swing panel; updateLayout makes copies of the first
 * template, named template name + index (0, 1, ...), one per cell of a grid of equal cells:
 * updateLayout() fills the grid property "columns,rows", updateLayout(n, vertical) makes n cells
 * in one column or one row. The copies follow the templates among the children.
 */
public class Panel extends Widget {

    private static final Logger log = Logger.getLogger("gui");

    /** The horizontal gap (the hgap property) that callers put between cells they lay out. */
    public int HGap = 0;

    private final JPanel panel;
    private final Map<String, Widget> templates = new LinkedHashMap<String, Widget>();
    private final Map<Widget, String> addedConstraints = new LinkedHashMap<Widget, String>();
    private int cellColumns;
    private int cellRows;

    public Panel(Widget parent, String name) {
        this(parent, name, null);
    }

    /** className: a class registered in CustomClassStorage (it must be a JPanel), or null. */
    public Panel(Widget parent, String name, String className) {
        super(parent, name);
        this.className = className;
        panel = createPanel(className);
        panel.setOpaque(false);
        panel.setLayout(makeLayout());
        setComponent(panel);
    }

    private static JPanel createPanel(String className) {
        if (className != null && !className.isEmpty()) {
            Class<?> cls = CustomClassStorage.getInstance().getCustomClass(className);
            if (cls != null && JPanel.class.isAssignableFrom(cls)) {
                try {
                    return (JPanel) cls.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException ex) {
                    log.warn("Can't create panel class " + className + ": " + ex);
                }
            } else {
                log.warn("No panel class " + className + ", a plain panel is used");
            }
        }
        return new BgPanel();
    }

    public JPanel getPanel() {
        return panel;
    }

    /** Template name to template widget, in layout order. */
    public Map<String, Widget> getCellTemplatesMap() {
        return templates;
    }

    /** True when the name is a cell made from a template: the template's name followed by digits. */
    public boolean isCellTemplatesMapContainsKey(String childName) {
        if (childName == null) {
            return false;
        }
        for (String template : templates.keySet()) {
            if (childName.length() > template.length() && childName.startsWith(template)
                    && childName.substring(template.length()).matches("\\d+")) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean isTemplateChild(Widget child) {
        return templates.containsValue(child);
    }

    /** The children that are not templates. */
    public java.util.List<Widget> getRealChildWidgets() {
        java.util.List<Widget> real = new ArrayList<Widget>();
        for (Widget child : children) {
            if (!templates.containsValue(child)) {
                real.add(child);
            }
        }
        return real;
    }

    /** The children put into the Swing panel, with their constraints. */
    public Map<Widget, String> getAddedConstrainsts() {
        return addedConstraints;
    }

    /** Adds a cell template: a child that is not shown. */
    public void addCellTemplate(Widget template) {
        children.add(template);
        templates.put(template.getName(), template);
    }

    /** Adds the child and puts its component into the panel at the constraint. */
    public void addChild(Widget child, String constraint) {
        if (!children.contains(child)) {
            children.add(child);
        }
        addedConstraints.put(child, constraint);
        addToPanel(child, constraint);
        panel.revalidate();
    }

    private void addToPanel(Widget child, String constraint) {
        JComponent c = child.getWidget();
        if (c == null) {
            return;
        }
        LayoutManager lm = panel.getLayout();
        if (lm instanceof TableLayout) {
            panel.add(c, constraint == null || constraint.isEmpty() ? "0,0" : constraint);
        } else if (lm instanceof BorderLayout) {
            panel.add(c, constraint == null || constraint.isEmpty() ? BorderLayout.CENTER
                    : constraint.substring(0, 1).toUpperCase() + constraint.substring(1).toLowerCase());
        } else {
            panel.add(c);
        }
    }

    public void removeChildWidget(Widget child) {
        children.remove(child);
        addedConstraints.remove(child);
        templates.values().remove(child);
        JComponent c = child.getWidget();
        if (c != null && c.getParent() == panel) {
            panel.remove(c);
        }
        panel.revalidate();
        panel.repaint();
    }

    /** Fills the grid property's cells from the first template; without a grid it lays out again. */
    public void updateLayout() throws GUIException {
        int[] grid = parsePair((String) getProperty("grid"));
        if (grid != null && !templates.isEmpty()) {
            fillCells(grid[0], grid[1]);
        } else {
            rebaseComponents();
        }
    }

    /** Makes count cells from the first template: one column when vertical, else one row. */
    public void updateLayout(int count, boolean vertical) throws GUIException {
        if (templates.isEmpty()) {
            rebaseComponents();
            return;
        }
        fillCells(vertical ? 1 : count, vertical ? count : 1);
    }

    private void fillCells(int columns, int rows) throws GUIException {
        for (Widget child : new ArrayList<Widget>(children)) {
            if (isCellTemplatesMapContainsKey(child.getName())) {
                removeChildWidget(child);
            }
        }
        cellColumns = columns;
        cellRows = rows;
        Widget template = templates.values().iterator().next();
        for (int k = 0; k < columns * rows; k++) {
            Widget cell = WidgetFactory.getInstance().copyWidget(template, this, template.getName() + k);
            children.add(cell);
            addedConstraints.put(cell, (k % columns) + "," + (k / columns));
        }
        recreateLayout();
    }

    /** Columns of the cell grid last filled, else of the grid property, else 0. */
    public int getCellColumnCount() {
        if (cellColumns > 0) {
            return cellColumns;
        }
        int[] grid = parsePair((String) getProperty("grid"));
        return grid == null ? 0 : grid[0];
    }

    /** Rows of the cell grid last filled, else of the grid property, else 0. */
    public int getCellRowCount() {
        if (cellRows > 0) {
            return cellRows;
        }
        int[] grid = parsePair((String) getProperty("grid"));
        return grid == null ? 0 : grid[1];
    }

    /** Makes the layout again from the properties and puts every added child back at its constraint. */
    public void recreateLayout() {
        panel.removeAll();
        panel.setLayout(makeLayout());
        for (Map.Entry<Widget, String> e : addedConstraints.entrySet()) {
            addToPanel(e.getKey(), e.getValue());
        }
        panel.revalidate();
        panel.repaint();
    }

    /** Lays the panel's components out again. */
    public void rebaseComponents() {
        panel.revalidate();
        panel.repaint();
    }

    public void setBgImageIcon(ImageIcon icon) {
        Image image = icon == null ? null : icon.getImage();
        if (panel instanceof ImagePanel) {
            ((ImagePanel) panel).setImage(image, false);
        } else if (panel instanceof BgPanel) {
            ((BgPanel) panel).image = image;
            panel.repaint();
        }
    }

    private LayoutManager makeLayout() {
        int hgap = intProperty("hgap");
        int vgap = intProperty("vgap");
        if (cellColumns > 0 && cellRows > 0) {
            java.awt.Dimension cell = (java.awt.Dimension) getProperty("cellsize");
            double[] cols = new double[cellColumns];
            double[] rows = new double[cellRows];
            java.util.Arrays.fill(cols, cell != null ? cell.width : TableLayout.FILL);
            java.util.Arrays.fill(rows, cell != null ? cell.height : TableLayout.FILL);
            TableLayout tl = new TableLayout(cols, rows);
            tl.setHGap(hgap);
            tl.setVGap(vgap);
            return tl;
        }
        String kind = getProperty("layout") == null ? "table" : ((String) getProperty("layout")).trim().toLowerCase();
        switch (kind) {
            case "border":
                return new BorderLayout(hgap, vgap);
            case "flow":
                return new FlowLayout(FlowLayout.CENTER, hgap, vgap);
            default:
                TableLayout tl = new TableLayout(parseSizes((String) getProperty("columns")),
                        parseSizes((String) getProperty("rows")));
                tl.setHGap(hgap);
                tl.setVGap(vgap);
                return tl;
        }
    }

    private int intProperty(String propertyName) {
        Object v = getProperty(propertyName);
        return v instanceof Integer ? (Integer) v : 0;
    }

    /** TableLayout sizes: numbers (pixels, or a fraction below 1) or fill, pref, min; none is one fill. */
    private static double[] parseSizes(String value) {
        if (value == null || value.trim().isEmpty()) {
            return new double[] {TableLayout.FILL};
        }
        String[] parts = value.split(",");
        double[] sizes = new double[parts.length];
        for (int i = 0; i < parts.length; i++) {
            String p = parts[i].trim().toLowerCase();
            sizes[i] = "fill".equals(p) ? TableLayout.FILL
                    : "pref".equals(p) ? TableLayout.PREFERRED
                    : "min".equals(p) ? TableLayout.MINIMUM : Double.parseDouble(p);
        }
        return sizes;
    }

    private static int[] parsePair(String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        String[] parts = value.split(",");
        return new int[] {Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim())};
    }

    @Override
    protected void applyProperty(String propertyName, Object value) {
        switch (propertyName) {
            case "hgap":
                HGap = (Integer) value;
                recreateLayout();
                break;
            case "layout":
            case "columns":
            case "rows":
            case "vgap":
                recreateLayout();
                break;
            case "bgimage":
                setBgImageIcon(ImageIconFactory.getIcon((String) value));
                break;
            default:
                super.applyProperty(propertyName, value);
        }
    }

    /** The plain panel: draws its background image, if any, in the middle at the image's size. */
    static class BgPanel extends JPanel {

        private Image image;

        @Override
        protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            if (image != null) {
                g.drawImage(image, (getWidth() - image.getWidth(null)) / 2, (getHeight() - image.getHeight(null)) / 2, this);
            }
        }
    }
}
