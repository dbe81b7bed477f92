/*
 * Lock screen built on BaseScreen with the "Lock" layout. One mouse listener is attached to both
 * the content panel and the info label. On release it maps the pointer to one of six areas in a
 * grid of three columns and two rows, and passes the area number to the LockScreenListener.
 * setText reloads the banner and sets the label text.
 */
package ru.torteza.skin.smoke.popup.panel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.beryl.gui.Widget;

import ru.torteza.gui.screen.popup.lock.LockScreen;
import ru.torteza.gui.screen.popup.lock.LockScreenClick;
import ru.torteza.gui.screen.popup.lock.LockScreenListener;
import ru.torteza.skin.smoke.bundle.Messages;
import ru.torteza.skin.smoke.content.universal.BaseScreen;
import ru.torteza.skin.smoke.utils.AdvHelper;

public class BsLockScreen extends BaseScreen implements LockScreen {

    private JLabel label;
    private LockScreenListener listener;    

    public BsLockScreen() throws Exception {
		super("Lock", true, false);
        // The label gets the same listener, so a click on the text counts as a click on its area.
        LocalMouseLisener localMouseLisener = new LocalMouseLisener();
        contentPanel.getWidget().addMouseListener(localMouseLisener);
        label = (JLabel) Widget.findComponentInParent("infoLabel", contentPanel);
        label.addMouseListener(localMouseLisener);
    }

    public void setText(String text) {
        // The banner is reloaded on every setText call, with the BaseScreen redirect listener
        // attached.
        AdvHelper.loadBannerPanel(bannerPanel, null, serviceRedirectListener, true, "LOCK", "TOP");
        
        if (label != null) {
            // Plain text is uppercased and wrapped in a centered HTML paragraph. Text that already
            // contains "<html>", or null text, is set unchanged.
            if ((text != null) && !text.contains("<html>")) {
                label.setText("<html><p align='center'>" + text.toUpperCase(Messages.getLocale()));
            } else {
                label.setText(text);
            }
        }
    }

    public void setListener(LockScreenListener listener) {
        this.listener = listener;
    }

    private class LocalMouseLisener extends MouseAdapter {

        @Override
        public void mouseReleased(MouseEvent e) {
            JPanel panel = (JPanel) contentPanel.getWidget();
            int h = panel.getHeight();
            int w = panel.getWidth();
            // panel.getX() and getY() are relative to the panel's parent, so these values equal
            // panel coordinates when that parent starts at the screen origin.
            int x = e.getLocationOnScreen().x - panel.getX();
            int y = e.getLocationOnScreen().y - panel.getY();
            int area = -1;
            // Rows are split at half the height and columns at thirds of the width. Example: for a
            // 900x600 panel, a release at (450,100) gives area 2 and one at (700,400) gives area
            // 6.
            if (y < h / 2) {                
                if (x < w / 3) {//1 area
                    area = 1;
                } else if (x < w * 2 / 3) {//2 area
                    area = 2;
                } else {//3 area
                    area = 3;
                }
            } else {
                if (x < w / 3) { // 4 area
                    area = 4;
                } else if (x < w * 2 / 3) {//5 area
                    area = 5;
                } else { // 6 area
                    area = 6;
                }
            }
            // Clicks before setListener is called are dropped.
            if (area > 0 && listener != null) {
                listener.onAreaClick(new LockScreenClick(area));
            }
        }
    }
}
