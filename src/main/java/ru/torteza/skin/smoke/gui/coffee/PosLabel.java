/*
 * Draws a label's text one character at a time, putting each glyph at a horizontal offset taken
 * from an integer array rather than at the font's own advance widths.
 */
package ru.torteza.skin.smoke.gui.coffee;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JLabel;

/**
 * Метка с поэлементной расстановкой символов
 */
public class PosLabel extends JLabel {
    private int[] pos;// смешение каждого символа от предыдущего, первый берется от начала

    public PosLabel(int[] pos) {
        if (pos == null)
            throw new NullPointerException();
        this.pos = pos;
    }

    protected void paintComponent(Graphics g) {
        final Graphics2D g2d = (Graphics2D) g.create();
        g2d.setFont(getFont());
        g2d.setBackground(getBackground());
        g2d.setColor(getForeground());

        g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);

        String text = getText() == null ? "" : getText();
        FontMetrics fm = g2d.getFontMetrics();

        int x = 0;
        // Draws only as many characters as both the text and the offset array allow; with offsets
        // {5, 10} and text "abc", 'a' lands at x=5, 'b' at x=15, and 'c' is not drawn.
        for (int i = 0; i < pos.length && i < text.length(); i++) {
            x += pos[i];
            g2d.drawString("" + text.charAt(i), x, fm.getAscent());
        }
        g2d.dispose();
    }

}
