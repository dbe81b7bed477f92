// Stand-in for the kiosk host's class ru.torteza.gui.utils.ComponentUtil (the host program can't be had).
package ru.torteza.gui.utils;

import java.awt.Dimension;

import javax.swing.JPanel;

public class ComponentUtil {

    /** An empty panel held at the given size (preferred, minimum and maximum). */
    public static JPanel createJPanelBySize(int width, int height) {
        JPanel panel = new JPanel();
        Dimension d = new Dimension(width, height);
        panel.setPreferredSize(d);
        panel.setMinimumSize(d);
        panel.setMaximumSize(d);
        panel.setSize(d);
        return panel;
    }
}
