/*
 * Fetches an image advertisement for a skin place and service, loads its image at the requested
 * size and puts it into an ImagePanel, either the one given or a new one. Each shown banner queues
 * a BannerManagerTask, so BannerManager later reloads the same place into the same panel.
 * loadBannerPanel tries the named place, then a fallback place, and reports the ids of the banners
 * shown as one BannerShow event. Any exception goes to ProblemNotifier and the result is null.
 */
package ru.torteza.skin.smoke.utils;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.util.LinkedList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.Logger;
import org.beryl.gui.util.XmlguiImageStore;

import ru.torteza.app.AppEnvironment;
import ru.torteza.app.ProblemNotifier;
import ru.torteza.gui.adv.AdvDescription;
import ru.torteza.gui.adv.AdvExtractor;
import ru.torteza.gui.adv.ContentType;
import ru.torteza.gui.component.ImagePanel;
import ru.torteza.gui.screen.content.BannerRedirectListener;
import ru.torteza.reference.adv.AdvStatisticType;
import ru.torteza.reference.service.Service;
import ru.torteza.skin.smoke.SmokeConstants;

public class AdvHelper {
    /**
     * Returns the filled panel, or null when there is no description, the content is not an image,
     * the image does not load, or an exception occurs; shown banner ids are appended to bannerIds
     * when that list is given.
     */
    public static JPanel getImageBanner(ImagePanel imagePanel, Service service, String place, Dimension size, BannerRedirectListener redirectListener,
                                List<Integer> bannerIds, boolean doReset) {
        final Logger log = Logger.getLogger("adv");
        try {
            // Drops every pending rotation, so only the task added below stays queued.
            if (doReset) {
                BannerManager.getInstance().reset();
            }
            log.info("Требуется баннер по интерфейсу: " + SmokeConstants.getSkinCode() + ", место: " + place + ", сервис: " + (service != null ? service.getId() : null));
            AdvDescription description = AdvExtractor.getInstance().extract(SmokeConstants.getSkinCode(), place, service != null ? service.getId() : null);

            log.info("Показываю баннер в " + place + ": " + description);
            if (description == null || description.getContentType() != ContentType.Image) {
                return null;
            }

            ImageIcon icon = null;
            // URLs ending in "gif" go through the GIF loader, which yields an icon; all others go
            // through the scaled image loader and are wrapped in an ImageIcon; both use the
            // requested size.
            if(description.getBanner().getUrl().endsWith("gif")){
                icon = XmlguiImageStore.getInstance().getGIFBannerBySize(description.getBanner().getUrl(), size.width, size.height);
            }
            else {
                Image image = XmlguiImageStore.getInstance().getBannerBySize(description.getBanner().getUrl(), size.width, size.height);
                icon = (image != null ? new ImageIcon(image) : null);
            }

            // A failed load returns before the given panel is cleared, so the banner it already
            // holds stays on screen.
            if (icon == null) {
                return null;
            }
            JLabel iconLabel = new JLabel(icon);
            ImagePanel panel = imagePanel;
            if (panel == null) {
                panel = new ImagePanel();
            } else {
                panel.removeAll();
            }
            panel.setOpaque(false);
            iconLabel.setOpaque(false);
            // Clears any background image, so only the label's icon is visible.
            panel.setImage(null, false);
            iconLabel.setLayout(new BorderLayout());


            // A TableLayout panel takes the label in cell 0,0 filled both ways; any other layout
            // is treated as BorderLayout.
            if(panel.getLayout() instanceof TableLayout)
                panel.add(iconLabel,"0,0,f,f");
            else
                panel.add(iconLabel,BorderLayout.CENTER);


            // A click handler is attached only when the click has a target, either a referred
            // service or a label, which are the same two cases BannerMouseListener handles.
            if (redirectListener != null
                    && description.getBanner() != null
                    && (description.getBanner().getIdReferService() != null || description.getBanner().getLabel() != null)) {
                iconLabel.addMouseListener(new BannerMouseListener(description.getBanner(), redirectListener));
            }

            // Show time is given in seconds and turned into milliseconds, with 30 s when unset;
            // e.g. 15 becomes 15000 ms before the next rotation.
            if (description.getBanner() != null) {
                BannerManager.getInstance()
                        .addTask(new BannerManagerTask(
                                        System.currentTimeMillis(),
                                        description.getBanner().getShowTime() != null ? description.getBanner().getShowTime() * 1000 : 1000 * 30,
                                        panel,
                                        service,
                                        place,
                                        size,
                                        redirectListener,
                                        description.getBanner().getId()
                                )
                        );
            }

            if (bannerIds != null) {
                bannerIds.add(description.getBanner().getId());
            }
            panel.revalidate();
            panel.repaint();
            return panel;
        } catch (Exception ex) {
            ProblemNotifier.notifyError(ex);
            return null;
        }
    }


    /**
     * A null panel is logged and nothing else happens, not even the statistics event.
     */
    public static void loadBannerPanel(ImagePanel bannerPanel, Service service,
                                       BannerRedirectListener redirectListener,
                                        boolean doReset,
                                        String placeName,String defaultPlaceName) {
        if (bannerPanel == null) {
            Logger.getLogger("gui").error("bannerPanel for place '" + placeName + "' is empty");
            return;
        }

        if (doReset) {
            BannerManager.getInstance().reset();
        }

        List<Integer> bannerIds = new LinkedList<Integer>();

        // With doReset, any rotation queued by an earlier call is dropped before each attempt.
        JPanel bannerPanelResult = getImageBanner(bannerPanel,
                service, placeName, bannerPanel.getPreferredSize(),
                redirectListener, bannerIds, doReset);
        // The fallback place is tried only when the first place showed nothing; both calls use the
        // panel's preferred size.
        if (bannerPanelResult == null) {
            getImageBanner(bannerPanel,
                    service, defaultPlaceName, bannerPanel.getPreferredSize(),
                    redirectListener, bannerIds, doReset);
        }
        // Sent after both attempts, even when the list is empty.
        AppEnvironment.getInstance().addAdvEvent(bannerIds, AdvStatisticType.BannerShow);
    }



}
