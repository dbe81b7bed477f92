// Stand-in for the widget toolkit's class org.beryl.gui.widgets.Table (the kiosk maker's fork can't be had).
package org.beryl.gui.widgets;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.beryl.gui.Widget;

/**
 * A JTable in a scroll pane (getWidget is the scroll pane, getRealWidget the table) filled from a
 * collection of rows: each row a map of column key to value, or a single value for a one-column
 * table. The columns are those given by setColumns, else the layout's columns property (keys
 * separated by commas), else the first row's keys. Properties: columns, columnWidths (shares of
 * the width, e.g. "0.6,0.4"), row-height, font, colours, selection colours.
 */
public class Table extends Widget {

    /** Key of the column that shows a check box for the selected row. */
    public static final String selectedRowCheckBoxKeyColumn = "#selectedRow";

    private final JTable table = new JTable();
    private final JScrollPane scroll;
    private LinkedHashMap<String, String> columns;
    private Map<String, Object> columnWidths;
    private boolean checkBoxSelectionVisible;

    public Table(Widget parent, String name) {
        super(parent, name);
        table.setShowGrid(false);
        table.setFillsViewportHeight(true);
        table.setOpaque(false);
        table.setRowSelectionAllowed(false);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        table.setDefaultRenderer(Object.class, new CellRenderer());
        scroll = scrollPane(table);
        setComponent(scroll);
    }

    public JComponent getRealWidget() {
        return table;
    }

    @Override
    protected JComponent lookTarget() {
        return table;
    }

    /** Column keys to titles, in order, and their widths (see setColumnWidths). */
    public void setColumns(LinkedHashMap<String, String> nColumns, LinkedHashMap<String, Object> widths) {
        columns = nColumns;
        columnWidths = widths;
    }

    /** Column key to width: a share of the table's width up to 1, or pixels above. */
    public void setColumnWidths(LinkedHashMap<String, Object> widths) {
        columnWidths = widths;
    }

    public void setSelectionEnable(boolean enable) {
        table.setRowSelectionAllowed(enable);
    }

    public void setCheckBoxSlectionVisible(boolean visible) {
        checkBoxSelectionVisible = visible;
    }

    public void setPrefferedTrackWidth(int width) {
        Dimension d = scroll.getVerticalScrollBar().getPreferredSize();
        scroll.getVerticalScrollBar().setPreferredSize(new Dimension(width, d.height));
    }

    /** Replaces the rows; see the class comment. */
    public void initModelFromData(Collection<?> rows) {
        java.util.List<String> keys = new ArrayList<String>();
        java.util.List<String> titles = new ArrayList<String>();
        Object first = rows.isEmpty() ? null : rows.iterator().next();
        if (columns != null) {
            keys.addAll(columns.keySet());
            titles.addAll(columns.values());
        } else if (getProperty("columns") != null) {
            for (String k : ((String) getProperty("columns")).split(",")) {
                keys.add(k.trim());
            }
        } else if (first instanceof Map) {
            for (Object k : ((Map<?, ?>) first).keySet()) {
                keys.add(String.valueOf(k));
            }
        } else {
            keys.add("value");
        }
        boolean header = false;
        for (String t : titles) {
            header |= t != null && !t.isEmpty();
        }
        while (titles.size() < keys.size()) {
            titles.add("");
        }
        DefaultTableModel model = new DefaultTableModel(titles.toArray(), 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        for (Object row : rows) {
            Object[] cells = new Object[keys.size()];
            if (row instanceof Map) {
                for (int i = 0; i < keys.size(); i++) {
                    cells[i] = ((Map<?, ?>) row).get(keys.get(i));
                }
            } else {
                cells[0] = row;
            }
            model.addRow(cells);
        }
        table.setModel(model);
        scroll.setColumnHeaderView(header ? table.getTableHeader() : null);
        java.util.List<Double> layoutWidths = layoutColumnWidths();
        for (int i = 0; i < keys.size(); i++) {
            TableColumn column = table.getColumnModel().getColumn(i);
            Object width = columnWidths != null ? columnWidths.get(keys.get(i))
                    : i < layoutWidths.size() ? layoutWidths.get(i) : null;
            if (width instanceof Number) {
                double w = ((Number) width).doubleValue();
                column.setPreferredWidth((int) Math.round(w <= 1 ? w * 1000 : w));
            }
            if (selectedRowCheckBoxKeyColumn.equals(keys.get(i))) {
                column.setCellRenderer(new CheckRenderer());
            }
        }
        table.revalidate();
        table.repaint();
    }

    private java.util.List<Double> layoutColumnWidths() {
        java.util.List<Double> widths = new ArrayList<Double>();
        if (getProperty("columnWidths") != null) {
            for (String w : ((String) getProperty("columnWidths")).split(",")) {
                widths.add(Double.valueOf(w.trim()));
            }
        }
        return widths;
    }

    /** Lays the vertical scroll bar out again after the rows changed. */
    public void layoutScrollBar() {
        ((KsScrollBarUI) scroll.getVerticalScrollBar().getUI()).layoutScrollBar(scroll.getVerticalScrollBar(), false);
    }

    /** Scrolls the view to (x, y) and repaints the vertical scroll bar. */
    public void repaintVerticalScrollBar(int x, int y) {
        scroll.getViewport().setViewPosition(new Point(x, y));
        scroll.getVerticalScrollBar().repaint();
    }

    @Override
    protected void applyProperty(String propertyName, Object value) {
        switch (propertyName) {
            case "row-height":
                table.setRowHeight((Integer) value);
                break;
            case "selectionBackground":
                table.setSelectionBackground((Color) value);
                break;
            case "selectionForeground":
                table.setSelectionForeground((Color) value);
                break;
            default:
                super.applyProperty(propertyName, value);
        }
    }

    /** Text cells, see-through unless the row is selected. */
    private static class CellRenderer extends DefaultTableCellRenderer {
        @Override
        public Component getTableCellRendererComponent(JTable t, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
            Component c = super.getTableCellRendererComponent(t, value, isSelected, false, row, column);
            setOpaque(isSelected);
            return c;
        }
    }

    /** The check box column: checked on the selected row, when the check boxes are shown. */
    private class CheckRenderer implements TableCellRenderer {
        private final JCheckBox box = new JCheckBox();
        private final DefaultTableCellRenderer blank = new CellRenderer();

        @Override
        public Component getTableCellRendererComponent(JTable t, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
            if (!checkBoxSelectionVisible) {
                return blank.getTableCellRendererComponent(t, "", isSelected, false, row, column);
            }
            box.setHorizontalAlignment(SwingConstants.CENTER);
            box.setOpaque(false);
            box.setSelected(isSelected);
            return box;
        }
    }
}
