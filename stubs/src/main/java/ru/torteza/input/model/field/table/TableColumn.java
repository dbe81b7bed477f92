// Stand-in for the kiosk host's class ru.torteza.input.model.field.table.TableColumn (the host program can't be had).
package ru.torteza.input.model.field.table;

public class TableColumn {
}
