// Stand-in for the kiosk host's class ru.torteza.input.model.field.table.TableItem (the host program can't be had).
package ru.torteza.input.model.field.table;

public class TableItem {
}
