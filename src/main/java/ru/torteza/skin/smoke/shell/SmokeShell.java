/*
 * Builds a layered shell: an owner panel with OverlayLayout stacks the top panel over a work panel
 * whose single table cell holds the content panel. showContent swaps the current content screen
 * into that content panel, and popups go to the top panel. notifyServiceOpen records the open
 * service id and its TOP advertisement, and wakes threads waiting on the shared sync monitor when
 * an exclusive banner starts or ends.
 */
package ru.torteza.skin.smoke.shell;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.OverlayLayout;

import org.apache.log4j.Logger;

import ru.torteza.gui.GuiContext;
import ru.torteza.gui.adv.AdvDescription;
import ru.torteza.gui.adv.AdvExtractor;
import ru.torteza.gui.screen.content.ContentScreen;
import ru.torteza.gui.screen.popup.PopupScreen;
import ru.torteza.gui.screen.shell.Shell;
import ru.torteza.gui.screen.shell.panel.BaseTopPanel;
import ru.torteza.gui.screen.shell.panel.TopPanel;
import ru.torteza.skin.smoke.SmokeConstants;

/**
 * Shell для скина smoke
 */
public class SmokeShell implements Shell {

    private JPanel ownerPanel;
    private TopPanel topPanel;
    private JPanel workPanel;
    private JPanel contentPanel;

    private ContentScreen currentContentScreen;

    private Logger log;
    private AdvDescription description;
    private Object sync = new Object();
    private Integer serviceId;

    public SmokeShell() {
        ownerPanel = new JPanel() {
            // Children overlap in the overlay, so optimized drawing must be off for Swing to
            // repaint the siblings behind a repainted child.
            public boolean isOptimizedDrawingEnabled() {
                return false;
            }
        };
        ownerPanel.setLayout(new OverlayLayout(ownerPanel));

        // Added first, so it gets the lowest index and Swing paints it above the work panel added
        // after it.
        this.topPanel = new BaseTopPanel();
        ownerPanel.add(topPanel.getPanel());

        workPanel = new JPanel();
        // A single fill cell so the content panel takes the whole work area.
        workPanel.setLayout(new TableLayout(new double[]{TableLayout.FILL}, new double[]{TableLayout.FILL}));
        ownerPanel.add(workPanel);

        contentPanel = new JPanel();
        contentPanel.setLayout(new BorderLayout());
        workPanel.add(contentPanel, "0,0,f,f");

        log = Logger.getLogger("adv");
    }

    public void showContent(ContentScreen contentScreen) {
        // Passing the screen already shown skips the rebuild; passing null empties the content
        // panel and leaves it hidden.
        if (this.currentContentScreen != contentScreen) {
            // Hidden while its children are replaced, so a half-swapped panel is never drawn.
            contentPanel.setVisible(false);
            contentPanel.removeAll();
            if (contentScreen != null) {
                contentPanel.add(contentScreen.getPanel());
                contentPanel.setVisible(true);
            }
            this.currentContentScreen = contentScreen;
        }
        // Runs on every call, even when the screen did not change, so the overlay on top is
        // redrawn over the content.
        topPanel.repaint();
    }

    public void showPopup(PopupScreen popupScreen) {
        log.info("Показываю popup: " + popupScreen);
        topPanel.showPopup(popupScreen);
    }

    public JPanel getPanel() {
        return ownerPanel;
    }

    public void setGuiContext(GuiContext guiContext) {
        // --- guiContext на шелл не нужен
    }

    /**
     * Runs when a new id is given or an id is already stored: the id and its TOP banner are
     * stored, and waiters are woken when an exclusive banner opens or closes.
     */
    public void notifyServiceOpen(Integer serviceId) {
        // Example: stored null and new null skips everything; stored 5 and new 5 re-extracts the
        // banner; stored 5 and new null closes.
        if (serviceId != null && !serviceId.equals(this.serviceId)
                || this.serviceId != null
                ) {
            // Id, description and the wake-up change under one lock, so a woken waiter sees a
            // consistent pair.
            synchronized (sync) {
                this.serviceId = serviceId;
                AdvDescription adv = AdvExtractor.getInstance().extract(SmokeConstants.getSkinCode(), "TOP", serviceId, false);
                AdvDescription cur = description;
                description = adv;
                // On open, the new banner decides; on close (null id), the banner that was just
                // replaced decides.
                if ((serviceId != null && isAdvBannerExclusive(adv)) ||
                    (serviceId == null && isAdvBannerExclusive(cur))
                ) {
                    sync.notifyAll();
                }
            }
        }
    }

    /**
     * Null-safe: a missing description or banner counts as not exclusive.
     */
    private boolean isAdvBannerExclusive(AdvDescription adv) {
        return adv != null && adv.getBanner() != null && adv.getBanner().isExclusive();
    }
}
