// Stand-in for the kiosk host's class ru.torteza.gui.components.button.LabeledClickButton (the host program can't be had).
package ru.torteza.gui.components.button;

import info.clearthought.layout.TableLayout;

import javax.swing.JLabel;

/** A button with a label of its own placed over its icon, inside the given margins. */
public class LabeledClickButton extends ClickButton {

    private final JLabel label = new JLabel();

    /** Margins in pixels around the label's cell; align is the label's "h,v" place in the cell. */
    public LabeledClickButton(int top, int bottom, int left, int right, String align) {
        super();
        setLayout(new TableLayout(new double[]{left, TableLayout.FILL, right},
                new double[]{top, TableLayout.FILL, bottom}));
        add(label, "1,1," + align);
    }

    public JLabel getJLabel() {
        return label;
    }
}
