// Stand-in for the kiosk host's class ru.torteza.gui.component.ImagePanel (the host program can't be had).
package ru.torteza.gui.component;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * A panel that draws its image behind its children: stretched over the whole panel, or at its own
 * size in the middle. Without a set preferred size it asks for at least the image's size.
 */
public class ImagePanel extends JPanel {

    private Image image;
    private boolean stretch;

    public ImagePanel() {
        super();
    }

    public ImagePanel(Image image, boolean stretch) {
        super();
        setImage(image, stretch);
    }

    /** A null image draws nothing. */
    public void setImage(Image image, boolean stretch) {
        // loaded through ImageIcon so the size is known and the first paint draws it
        this.image = image == null ? null : new ImageIcon(image).getImage();
        this.stretch = stretch;
        revalidate();
        repaint();
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        if (!isPreferredSizeSet() && image != null) {
            d = new Dimension(Math.max(d.width, image.getWidth(null)), Math.max(d.height, image.getHeight(null)));
        }
        return d;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (image == null) {
            return;
        }
        if (stretch) {
            g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
        } else {
            g.drawImage(image, (getWidth() - image.getWidth(null)) / 2, (getHeight() - image.getHeight(null)) / 2, this);
        }
    }
}
