/*
 * Builds a centred header strip over the top.png background image. Horizontal glue at both ends
 * keeps an icon label, a 15-pixel scaled gap and a bold 33-point title label together in the
 * middle, inside 20-pixel scaled side padding. Callers fill the two labels through getImage and
 * getTitle.
 */
package ru.torteza.skin.smoke.content.panel.add.coffee;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ru.torteza.gui.component.ImagePanel;
import ru.torteza.gui.screen.Screen;
import ru.torteza.gui.utils.Scaler;
import ru.torteza.skin.smoke.BsImageStore;
import ru.torteza.skin.smoke.SmokeConstants;
import ru.torteza.skin.smoke.bundle.FontFactory;

public class BsHeaderScreen implements Screen {
    /**
     * Created at field initialisation so the panel already exists when the constructor builds a
     * BoxLayout, which must target this same panel instance.
     */
    private JPanel panel = new ImagePanel(BsImageStore.getInstance().getImage("coffee/elements/top.png"),false);
    private JLabel image;
    private JLabel title;

    public BsHeaderScreen() {
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        panel.setBorder(BorderFactory.createEmptyBorder(0,
                Scaler.x(20),0,Scaler.x(20)));
        // Glue before the icon and after the title splits the spare width equally, so the pair
        // stays centred whatever the title length.
        panel.add(Box.createHorizontalGlue());
        image=new JLabel();
        panel.add(image);
        panel.add(Box.createHorizontalStrut(Scaler.x(15)));
        title=new JLabel();
        title.setFont(FontFactory.getInstance().createBoldFont(33.0F));
        title.setForeground(SmokeConstants.textColor);
        panel.add(title);
        panel.add(Box.createHorizontalGlue());
    }

    public JLabel getImage() {
        return image;
    }

    public JLabel getTitle() {
        return title;
    }

    public void setData(String title, Icon image) {
    }

    public JPanel getPanel() {
        return panel;
    }
}
