/*
 * Builds a three-column header. The support image spans the left column across all five rows, and
 * the logo spans the middle PREFERRED column. The slogan image occupies the right column across
 * the three fixed rows. Four labels are created from the button factory and exposed through
 * getters.
 */
package ru.torteza.skin.smoke.content.panel.add.coffee;

import info.clearthought.layout.TableLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ru.torteza.gui.component.ImagePanel;
import ru.torteza.gui.utils.Scaler;
import ru.torteza.skin.smoke.BsImageStore;
import ru.torteza.skin.smoke.factory.coffee.BsButtonFactory;

public class TopPanel {
    /**
     * The rows are FILL, then 40, 30 and 25 scaled pixels, then FILL; the two equal FILL rows
     * centre the fixed block that holds the slogan.
     */
    private JPanel panel = new JPanel(new TableLayout(
        new double[] {TableLayout.FILL, TableLayout.PREFERRED, TableLayout.FILL},
        new double[] {TableLayout.FILL, Scaler.y(40), Scaler.y(30), Scaler.y(25), TableLayout.FILL}));
    private JLabel supportLabel;
    private JLabel timeLabel;
    private JLabel pointLabel;
    private JLabel messageLabel;

    public TopPanel() {
        panel.setOpaque(false);

        supportLabel = BsButtonFactory.createSupportBigLabel();
        ImagePanel ip = new ImagePanel(BsImageStore.getInstance().getImage("coffee/elements/support.png"), true);
        ip.setOpaque(false);
        // The constraint "0,0,0,4,c,c" spans column 0 from row 0 to row 4, the whole height,
        // centred both ways.
        panel.add(ip, "0,0,0,4,c,c");

        timeLabel = BsButtonFactory.createSupportLabel();

        pointLabel = BsButtonFactory.createSupportSmallLabel();

        panel.add(BsButtonFactory.createLogoLabel(), "1,0,1,4,c,c");

        messageLabel = BsButtonFactory.createSupportBigLabel();
        // The local ip is reused for the second image; the first panel is already in the layout,
        // so reassigning the variable does not remove it.
        ip = new ImagePanel(BsImageStore.getInstance().getImage("coffee/elements/slogan.png"), true);
        ip.setOpaque(false);
        panel.add(ip, "2,1,2,3,c,c");
    }

    public JPanel getPanel() {
        return panel;
    }

    public JLabel getMessageLabel() {
        return messageLabel;
    }

    public JLabel getPointLabel() {
        return pointLabel;
    }

    public JLabel getSupportLabel() {
        return supportLabel;
    }

    public JLabel getTimeLabel() {
        return timeLabel;
    }
}
