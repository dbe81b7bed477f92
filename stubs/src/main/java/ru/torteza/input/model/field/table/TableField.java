// Stand-in for the kiosk host's class ru.torteza.input.model.field.table.TableField (the host program can't be had).
package ru.torteza.input.model.field.table;

import java.util.List;

import ru.torteza.input.model.field.IdentityField;

/** A field whose value is chosen as a row of a table. */
public class TableField extends IdentityField {

    private List<TableColumn> columns;
    private List<TableItem> tableItems;

    public TableField() {
        super(null);
    }

    public List<TableColumn> getColumns() {
        return columns;
    }

    public void setColumns(List<TableColumn> columns) {
        this.columns = columns;
    }

    public List<TableItem> getTableItems() {
        return tableItems;
    }

    public void setTableItems(List<TableItem> tableItems) {
        this.tableItems = tableItems;
    }
}
