/*
 * Checks the shell's panel: showContent swaps one content screen in for another, showPopup puts a
 * popup layer over it, and showPopup(null) hides that layer while the content stays. The menu
 * comes from the skin factory; the other content is an anonymous ContentScreen around a plain
 * JPanel with empty show and hide hooks.
 */
package ru.torteza.skin.smoke.shell;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

import ru.torteza.gui.screen.content.ContentScreen;
import ru.torteza.gui.screen.content.menu.MenuScreen;
import ru.torteza.gui.screen.popup.PopupScreen;
import ru.torteza.gui.screen.shell.Shell;
import ru.torteza.skin.smoke.SkinTestSupport;

/** J2: the host shows content screens in the shell and popups over them. */
public class ShellTest {

    @Test
    public void contentSwapsAndPopupsShowOverIt() throws Exception {
        Shell shell = SkinTestSupport.factory().createShell();
        MenuScreen menu = SkinTestSupport.factory().createMenu();
        JPanel screen = new JPanel();
        ContentScreen other = new ContentScreen() {
            public JPanel getPanel() {
                return screen;
            }

            public void afterShow() {
            }

            public void afterHide() {
            }
        };

        shell.showContent(menu);
        assertTrue(SwingUtilities.isDescendingFrom(menu.getPanel(), shell.getPanel()));
        // The service is announced as open before its own content is shown, and closed with null
        // before the menu returns.
        shell.notifyServiceOpen(1);
        shell.showContent(other);
        assertTrue(SwingUtilities.isDescendingFrom(screen, shell.getPanel()));
        assertFalse(SwingUtilities.isDescendingFrom(menu.getPanel(), shell.getPanel()));

        JPanel popupPanel = new JPanel();
        // PopupScreen is written as a lambda here, supplying only its panel.
        PopupScreen popup = () -> popupPanel;
        shell.showPopup(popup);
        assertTrue(popupPanel.getParent().isVisible());
        // the popup layer lies over the content: first in the overlay root, so painted on top
        assertSame(popupPanel.getParent(), shell.getPanel().getComponent(0));
        assertTrue(SwingUtilities.isDescendingFrom(screen, shell.getPanel()));

        shell.showPopup(null);
        assertFalse(shell.getPanel().getComponent(0).isVisible());
        shell.notifyServiceOpen(null);
        shell.showContent(menu);
        assertTrue(SwingUtilities.isDescendingFrom(menu.getPanel(), shell.getPanel()));
    }
}
