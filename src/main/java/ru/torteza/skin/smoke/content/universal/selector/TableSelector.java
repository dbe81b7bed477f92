/*
 * Shows the single table field of a screen description in a Swing table that has an extra checkbox
 * column, and maps the selected row back to its table item. init builds column titles and relative
 * widths from the field's columns. It turns each item into a row map keyed by column key, loads
 * the rows into the table widget, attaches the caller's selection listener and scrolls to the top
 * through reset. getSelectedValue looks up the table's selected row index in the item list, so the
 * row order loaded in init must match that list.
 */
package ru.torteza.skin.smoke.content.universal.selector;

import java.awt.Component;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionListener;

import org.beryl.gui.Widget;
import org.beryl.gui.widgets.Panel;
import org.beryl.gui.widgets.Table;

import ru.torteza.app.ProblemNotifier;
import ru.torteza.gui.utils.Scaler;
import ru.torteza.gui.utils.ScreenUtil;
import ru.torteza.gui2.screen.ScreenInit;
import ru.torteza.input.model.InputElement;
import ru.torteza.input.model.field.IdentityField;
import ru.torteza.input.model.field.InitException;
import ru.torteza.input.model.field.table.TableColumn;
import ru.torteza.input.model.field.table.TableField;
import ru.torteza.input.model.field.table.TableItem;
import ru.torteza.input.model.screen.description.ScreenDescription;

public class TableSelector extends Selector {
    final private Table tableWidget;
    /**
     * Its first entries follow the table's row order, so a row index taken from the table maps
     * straight to an item.
     */
    private LinkedList<TableItem> tableItems = new LinkedList<TableItem>();
    /**
     * Field loaded by init; it is null until then and is handed to callers through getTableField.
     */
    private TableField tf;

    public TableSelector(Panel nContentPanel) throws Exception {
        super(null, nContentPanel);
        // Finds the table widget by name inside the inherited content panel; the cast assumes the
        // widget found is a Table.
        tableWidget = (Table)Widget.findWidgetInParent("TableSelector", contentPanel);
    }

    public void init(ScreenInit si, ScreenDescription sd, ListSelectionListener listener) throws InitException {
        init(null, null);
        tableWidget.setSelectionEnable(true);
        tableWidget.setCheckBoxSlectionVisible(true);
        int selectedIndex = -1;
        // Initializes the description's fields against the screen data; only the first returned
        // field is used, and it must be a TableField or an InitException is thrown below.
        List<IdentityField>l = sd.getSequence().initFields(ScreenUtil.toModel(si.getData()));
        if(!l.isEmpty()&&(l.get(0) instanceof TableField)){
            try{
                tf = (TableField)l.get(0);
                Object obj = si.getData().get(tf.getId());
                tableItems = new LinkedList<>(tf.getTableItems());
                ArrayList<String> keys = new ArrayList<String>(tf.getColumns().size());
                String[][] data = new String[tf.getTableItems().size()][tf.getColumns().size()];
                LinkedHashMap<String, String> columns = new LinkedHashMap<String, String>();
                LinkedHashMap<String, Object> columnWidths = new LinkedHashMap<String, Object>();
                for(TableColumn tc:tf.getColumns()){
                    columns.put(tc.getKey(), tc.getTitle());
                    // Widths are given in percent and passed on as fractions, e.g. a width of 25
                    // becomes 0.25.
                    columnWidths.put(tc.getKey(), tc.getWidth() / 100.0);
                    keys.add(tc.getKey());
                }
                // The checkbox column goes last with an empty title and is in keys, but data rows
                // are one column shorter, so the index check below never gives it a value from the
                // elements.
                columns.put(Table.selectedRowCheckBoxKeyColumn, "");
                keys.add(Table.selectedRowCheckBoxKeyColumn);
                tableWidget.setColumns(columns, columnWidths);
                LinkedHashSet<LinkedHashMap<String, Object>> nSet = new LinkedHashSet<LinkedHashMap<String, Object>>();

                for(int i = 0; i < data.length; i++){
                    TableItem ti = tf.getTableItems().get(i);
                    InputElement[] values = ti.getElements().values().toArray(new InputElement[0]);
                    LinkedHashMap<String, Object> valueMap = new LinkedHashMap<String, Object>();
                    for(InputElement ie:values){
                        String ieKey = ie.getKey();
                        int index = keys.indexOf(ieKey);
                        String value = null;
                        // Element keys that are not table columns still go into the row map, with
                        // a null value; for a column key the value title wins over the raw value
                        // when present.
                        if(index>=0&&index<data[i].length){
                            value = ie.getValueTitle()==null?ie.getValue():ie.getValueTitle();
                        }
                        valueMap.put(ieKey, value);
                    }
                    if(obj!=null&&ti.getValue()!=null&&ti.getValue().equals(((InputElement)obj).getValue())){
                        if(selectedIndex<0){
                            selectedIndex = i;
                        }
                    }
                    // Each row starts with its checkbox unticked, stored as the string false.
                    valueMap.put(Table.selectedRowCheckBoxKeyColumn, "false");
                    nSet.add(valueMap);
                    tableItems.add(ti);
                }
                tableWidget.setPrefferedTrackWidth(Scaler.x(30));
                tableWidget.initModelFromData(nSet);
                ((JTable)tableWidget.getRealWidget()).getSelectionModel().addListSelectionListener(listener);
                contentPanel.getWidget().revalidate();
                contentPanel.getWidget().repaint();
                // Scrolls back to the top once the new rows are in place.
                reset();

            }catch (Exception ex){
                // Any failure while filling the table is reported and swallowed, so init returns
                // normally with whatever was built so far.
                ProblemNotifier.notifyError(ex);
            }
        }else{
            // An empty field list and a first field of the wrong type each raise InitException,
            // with different messages.
            throw l.isEmpty()?new InitException("Не заданы поля"):new InitException("Объект "+l.get(0)+" не является TableField");
        }

    }

    @Override
    public int getColumnCount() {
        // Without a widget the counts fall back to one column and zero rows.
        if (tableWidget != null && tableWidget.getWidget() != null) {
            return ((JTable)tableWidget.getRealWidget()).getColumnCount();
        } else {
            return 1;
        }
    }

    @Override
    public int getRowCount() {
        if (tableWidget != null && tableWidget.getWidget() != null) {
            return ((JTable)tableWidget.getRealWidget()).getRowCount();
        } else {
            return 0;
        }
    }



    @Override
    public Component getPanel() {
        return contentPanel.getWidget();
    }

    @Override
    public void setVisible(boolean value) {
        super.setVisible(value);
        tableWidget.getWidget().setVisible(value);
    }

    public TableItem getSelectedValue() {
        // Selected row index from the JTable, or -1 when nothing is selected; it is used unchanged
        // as the index into tableItems, and out-of-range values give null.
        int selectIndex = ((JTable)tableWidget.getRealWidget()).getSelectedRow();
        if (selectIndex >= 0 && tableItems.size() > selectIndex) {
            return tableItems.get(selectIndex);
        }
        return null;
    }

    public TableField getTableField() {
        return tf;
    }

    public void reset(){
        if(tableWidget!=null&&tableWidget.getWidget()!=null){
            // Deferred to the event queue so the scroll reset runs after pending revalidation; the
            // widget is assumed to be a JScrollPane wrapping the table.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    ((JScrollPane)tableWidget.getWidget()).getVerticalScrollBar().setValue(0);
                    tableWidget.layoutScrollBar();
                }
            });

        }
    }
}
