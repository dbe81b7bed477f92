// Stand-in for the kiosk host's class ru.torteza.gui.component.AdaptiveLabel (the host program can't be had).
package ru.torteza.gui.component;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;

import javax.swing.JLabel;

/** A label that shrinks its font (from the given one) until its text fits its width. */
public class AdaptiveLabel extends JLabel {

    private static final float MIN_SIZE = 8f;

    private final Font baseFont;

    public AdaptiveLabel(Font font) {
        super();
        this.baseFont = font;
        setFont(font);
    }

    @Override
    public void setText(String text) {
        super.setText(text);
        fitFont();
    }

    @Override
    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        fitFont();
    }

    private void fitFont() {
        String text = getText();
        if (baseFont == null || text == null || text.isEmpty() || text.startsWith("<html>") || getWidth() <= 0) {
            return;
        }
        Insets in = getInsets();
        int room = getWidth() - in.left - in.right;
        if (getIcon() != null && getHorizontalTextPosition() != CENTER) {
            room -= getIcon().getIconWidth() + getIconTextGap();
        }
        Font f = baseFont;
        FontMetrics fm = getFontMetrics(f);
        while (fm.stringWidth(text) > room && f.getSize2D() > MIN_SIZE) {
            f = f.deriveFont(f.getSize2D() - 1f);
            fm = getFontMetrics(f);
        }
        if (!f.equals(getFont())) {
            setFont(f);
        }
    }
}
