// Stand-in for the kiosk host's class ru.torteza.gui.screen.content.banner.AdvHelper (the host program can't be had).
package ru.torteza.gui.screen.content.banner;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.Logger;
import org.beryl.gui.util.XmlguiImageStore;

import ru.torteza.gui.adv.AdvDescription;
import ru.torteza.gui.adv.AdvExtractor;
import ru.torteza.gui.adv.ContentType;
import ru.torteza.gui.screen.content.RedirectListener;
import ru.torteza.reference.adv.Banner;
import ru.torteza.reference.service.Service;

/** Puts the image banner of a place into a panel. */
public class AdvHelper {

    private static final Logger log = Logger.getLogger("adv");

    /**
     * Shows the image banner for the place (or, when it has none, for the default place) and the
     * service in the panel, scaled to width x height; a click on a banner that names a service
     * goes to the redirect listener. The banner's id is added to bannerIds. Returns the panel,
     * or null when there is no image banner. The stand-in has no banner rotation to reset.
     */
    public static JPanel getImageBanner(JPanel panel, Service service, String place, int width, int height,
                                        RedirectListener redirectListener, String defaultPlace,
                                        List<Integer> bannerIds, boolean doReset) {
        Integer serviceId = service != null ? service.getId() : null;
        AdvDescription description = AdvExtractor.getInstance().extract(null, place, serviceId);
        if (!isImage(description) && defaultPlace != null) {
            description = AdvExtractor.getInstance().extract(null, defaultPlace, serviceId);
        }
        if (!isImage(description)) {
            return null;
        }
        final Banner banner = description.getBanner();
        Image image = XmlguiImageStore.getInstance().getBannerBySize(banner.getUrl(), width, height);
        if (image == null) {
            log.info("No image for banner " + banner.getId() + " at " + place);
            return null;
        }
        JLabel label = new JLabel(new ImageIcon(image));
        if (redirectListener != null && banner.getIdReferService() != null) {
            label.addMouseListener(new MouseAdapter() {
                @Override
                public void mousePressed(MouseEvent e) {
                    redirectListener.onRedirect(banner.getIdReferService());
                }
            });
        }
        panel.removeAll();
        panel.setLayout(new BorderLayout());
        panel.add(label, BorderLayout.CENTER);
        panel.revalidate();
        panel.repaint();
        if (bannerIds != null) {
            bannerIds.add(banner.getId());
        }
        return panel;
    }

    private static boolean isImage(AdvDescription description) {
        return description != null && description.getContentType() == ContentType.Image
                && description.getBanner() != null;
    }
}
