/*
 * Paints a determinate progress bar as a row of tick-mark images, one for each integer value from
 * minimum to maximum, using the active image for every tick at or below the current value. Every
 * fourth tick uses the long image. Every third tick gets a caption from the message bundle, which
 * falls back to the number itself.
 */
package ru.torteza.skin.smoke.gui.coffee;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicProgressBarUI;

import ru.torteza.skin.smoke.BsImageStore;
import ru.torteza.skin.smoke.bundle.Messages;

public class SugarProgressBarUI extends BasicProgressBarUI {
    private Image imageShort;
    private Image imageShortActive;
    private Image imageLong;
    private Image imageLongActive;
    private Font textFont;
    private Color textColor;

    public SugarProgressBarUI(Font textFont, Color textColor) {
        this.textFont = textFont;
        this.textColor = textColor;
        imageShort = BsImageStore.getInstance().getImage("coffee/buttons/sugar/short.png");
        imageShortActive = BsImageStore.getInstance().getImage("coffee/buttons/sugar/short_active.png");
        imageLong = BsImageStore.getInstance().getImage("coffee/buttons/sugar/long.png");
        imageLongActive = BsImageStore.getInstance().getImage("coffee/buttons/sugar/long_active.png");
    }

    @Override
    protected void paintDeterminate(Graphics g, JComponent c) {
        if (!(g instanceof Graphics2D))
            return;

        Graphics2D g2 = (Graphics2D) g;

        int min = progressBar.getMinimum();
        int max = progressBar.getMaximum();

        int value = progressBar.getValue();
        Insets b = progressBar.getInsets(); // area for border
        int barRectWidth = progressBar.getWidth() - (b.right + b.left);
        int barRectHeight = progressBar.getHeight() - (b.top + b.bottom);

        if (barRectWidth <= 0 || barRectHeight <= 0) {
            return;
        }

        // Vertical centre of the ticks; for a height of 185 this gives 185 * 145 / 185 / 2 = 72.
        int linesCenter = barRectHeight * 145 / 185 / 2;
        // Spreads the ticks so the last one still fits its short image; e.g. width 200, image
        // width 20 and range 0..6 give step 30, and integer division leaves any remaining pixels
        // at the right.
        int step = (barRectWidth - imageShort.getWidth(null)) / (max - min);

        // every fourth mark is long, every third mark gets a caption
        for (int i = 0; i < (max - min) + 1; i++) {
            Image curr = null;
            // Indices 3, 7, 11 and so on get the long image.
            if ((i + 1) % 4 == 0) {
                if (i + min <= value)
                    curr = imageLongActive;
                else
                    curr = imageLong;
            } else {
                if (i + min <= value)
                    curr = imageShortActive;
                else
                    curr = imageShort;
            }
            g2.drawImage(curr, i * step + (b.right + b.left) / 2, linesCenter - curr.getHeight(null) / 2, curr.getWidth(null), curr.getHeight(null), null);

            if (i % 3 == 0) {
                g2.setColor(textColor);
                g2.setFont(textFont);
                String text = Messages.getString("Sugar.line" + (i + min) + ".value", "" + (i + min));
                // The caption's x shifts left by 5 pixels for each character after the first, so a
                // two-character caption starts 5 pixels before its tick; its baseline sits below
                // the tick by a fraction of the bar height.
                g2.drawString(text,
                        i * step + (b.right + b.left) / 2 - (text.length() == 0 ? 0 : ((text.length() - 1) * 5)),
                        linesCenter + curr.getHeight(null) / 2 + barRectHeight * 25 / 160);
            }
        }
    }
}
