// Stand-in for the kiosk host's class ru.torteza.gui.screen.shell.panel.BaseTopPanel (the host program can't be had).
package ru.torteza.gui.screen.shell.panel;

import java.awt.GridBagLayout;
import java.awt.event.MouseAdapter;

import javax.swing.JPanel;

import ru.torteza.gui.screen.popup.PopupScreen;

/**
 * The shell's top layer: a transparent panel over the content, hidden while there is no popup.
 * showPopup puts the popup's panel in its middle and shows the layer, which then takes the clicks
 * meant for the content below; showPopup(null) hides it again.
 */
public class BaseTopPanel implements TopPanel {

    private final JPanel panel;

    public BaseTopPanel() {
        panel = new JPanel(new GridBagLayout());
        panel.setOpaque(false);
        panel.setVisible(false);
        // a mouse listener keeps clicks on the free area from reaching the content below
        panel.addMouseListener(new MouseAdapter() {
        });
    }

    @Override
    public void showPopup(PopupScreen popupScreen) {
        panel.removeAll();
        if (popupScreen != null && popupScreen.getPanel() != null) {
            panel.add(popupScreen.getPanel());
            panel.setVisible(true);
        } else {
            panel.setVisible(false);
        }
        panel.revalidate();
        panel.repaint();
    }

    @Override
    public void repaint() {
        panel.repaint();
    }

    @Override
    public JPanel getPanel() {
        return panel;
    }
}
