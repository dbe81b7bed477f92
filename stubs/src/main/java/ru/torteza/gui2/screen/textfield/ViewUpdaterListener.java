// Stand-in for the kiosk host's class ru.torteza.gui2.screen.textfield.ViewUpdaterListener (the host program can't be had).
package ru.torteza.gui2.screen.textfield;

import javax.swing.JLabel;

import ru.torteza.input.model.field.text.Formatter;

/** Shows each new value on a label, through a formatter. */
public class ViewUpdaterListener implements FieldListener {
    private final JLabel label;
    private final Formatter formatter;

    public ViewUpdaterListener(JLabel label, Formatter formatter) {
        this.label = label;
        this.formatter = formatter;
    }

    public void onChange(String value) {
        label.setText(formatter.format(value));
    }
}
