// Stand-in for the kiosk host's class ru.torteza.gui.components.button.IconifiedClickButton (the host program can't be had).
package ru.torteza.gui.components.button;

import info.clearthought.layout.TableLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/** A button holding a title label and an icon label, placed by the given layout and cells. */
public class IconifiedClickButton extends ClickButton {

    private final JLabel titleLabel = new JLabel();
    private final JLabel iconLabel = new JLabel();

    /** margin: empty border in pixels around the labels; the constraints are cells of the layout. */
    public IconifiedClickButton(int margin, String titleConstraint, String iconConstraint, TableLayout layout) {
        super();
        setBorder(BorderFactory.createEmptyBorder(margin, margin, margin, margin));
        setLayout(layout);
        add(titleLabel, titleConstraint);
        add(iconLabel, iconConstraint);
    }

    public JLabel getTitleLabel() {
        return titleLabel;
    }

    public JLabel getIconLabel() {
        return iconLabel;
    }
}
