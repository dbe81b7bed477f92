/*
 * Builds a header row with the coffee logo on the left and an empty 800x148 scaled banner panel on
 * the right, which callers fill through getBanner.
 */
package ru.torteza.skin.smoke.content.panel.add.coffee;

import info.clearthought.layout.TableLayout;

import javax.swing.JPanel;

import ru.torteza.gui.utils.ComponentUtil;
import ru.torteza.gui.utils.Scaler;
import ru.torteza.skin.smoke.factory.coffee.BsButtonFactory;

public class TopCoffeePanel {
    /**
     * The FILL column between logo and banner pushes them to opposite sides, and the equal FILL
     * rows centre the 10-pixel gap plus the 148-pixel row as one block.
     */
    private JPanel panel = new JPanel(new TableLayout(
            new double[]{Scaler.x(9), TableLayout.PREFERRED, TableLayout.FILL, Scaler.x(800), Scaler.x(10)},
            new double[]{TableLayout.FILL, Scaler.y(10), Scaler.y(148), TableLayout.FILL}));
    private JPanel banner;

    public TopCoffeePanel() {
        panel.setOpaque(false);

        panel.add(BsButtonFactory.createLogoCoffeeLabel(), "1,2,l,c");

        banner = ComponentUtil.createJPanelBySize(Scaler.x(800), Scaler.y(148));
        banner.setOpaque(false);
        panel.add(banner, "3,2,r,c");
    }

    public JPanel getPanel() {
        return panel;
    }

    public JPanel getBanner() {
        return banner;
    }
}
