/*
 * Opens the menu's offer and help pages and checks the shown text and the way back. Each page
 * shows its text in a JTextPane inside the allInfoTextPane scroll pane. groupButton0 disappearing
 * and coming back marks leaving the menu and returning to it.
 */
package ru.torteza.skin.smoke.menu;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ru.torteza.skin.smoke.SkinTestSupport.find;
import static ru.torteza.skin.smoke.SkinTestSupport.flush;
import static ru.torteza.skin.smoke.menu.MainMenuTest.click;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

import org.junit.Test;

import ru.torteza.skin.smoke.content.screen.menu.SmokeMenuScreen;

/** J4: the menu's offer and help pages show offer.html / assistance.html and go back to the menu. */
public class OfferHelpTest {

    private static String pageText(JPanel p) {
        JScrollPane scroll = find(p, "allInfoTextPane");
        assertNotNull(scroll);
        // The text pane is the scroll pane's viewport view; its getText returns the pane's whole
        // document.
        return ((JTextPane) scroll.getViewport().getView()).getText();
    }

    @Test
    public void offerAndHelpShowTheirPagesAndBackReturns() throws Exception {
        SmokeMenuScreen menu = MainMenuTest.menu(new MainMenuTest.Host());
        JPanel p = menu.getPanel();

        click(p, "offerButton");
        assertNull(find(p, "groupButton0"));
        assertTrue(pageText(p).contains("Public offer"));
        click(p, "backButton");
        assertNotNull(find(p, "groupButton0"));

        // The info button leads to the same offer page as offerButton.
        click(p, "infoButton");
        assertTrue(pageText(p).contains("Public offer"));
        click(p, "backButton");

        // Help is reached through the layer listener's onAssistance, not a button. The flush lets
        // the page build before its text is read.
        menu.new LocalMenuLayerListener().onAssistance();
        flush();
        assertTrue(pageText(p).contains("Help"));
        click(p, "backButton");
        assertNotNull(find(p, "groupButton0"));
    }
}
