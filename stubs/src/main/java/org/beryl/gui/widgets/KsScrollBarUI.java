// Stand-in for the widget toolkit's class org.beryl.gui.widgets.KsScrollBarUI (the kiosk maker's fork can't be had).
package org.beryl.gui.widgets;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.plaf.basic.BasicScrollBarUI;

/** The kiosk scroll bar: no arrow buttons, a plain track and a rounded thumb. */
public class KsScrollBarUI extends BasicScrollBarUI {

    private static final Color TRACK = new Color(0, 0, 0, 40);
    private static final Color THUMB = new Color(120, 120, 120);

    @Override
    protected JButton createDecreaseButton(int orientation) {
        return noButton();
    }

    @Override
    protected JButton createIncreaseButton(int orientation) {
        return noButton();
    }

    private static JButton noButton() {
        JButton b = new JButton();
        b.setPreferredSize(new Dimension(0, 0));
        b.setMinimumSize(new Dimension(0, 0));
        b.setMaximumSize(new Dimension(0, 0));
        return b;
    }

    @Override
    protected void paintTrack(Graphics g, JComponent c, Rectangle r) {
        g.setColor(TRACK);
        g.fillRect(r.x, r.y, r.width, r.height);
    }

    @Override
    protected void paintThumb(Graphics g, JComponent c, Rectangle r) {
        if (r.isEmpty() || !scrollbar.isEnabled()) {
            return;
        }
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(THUMB);
        int arc = Math.min(r.width, r.height);
        g2.fillRoundRect(r.x + 2, r.y + 2, r.width - 4, r.height - 4, arc, arc);
        g2.dispose();
    }

    /** Lays the bar out again for its current range; with toTop it also scrolls to the start. */
    public void layoutScrollBar(JScrollBar bar, boolean toTop) {
        if (toTop) {
            bar.setValue(bar.getMinimum());
        }
        layoutContainer(bar);
        bar.revalidate();
        bar.repaint();
    }
}
