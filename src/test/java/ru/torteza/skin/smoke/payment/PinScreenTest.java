/*
 * Smoke-tests the card/pin screen of service 1203 as the host drives it: the screen comes from the
 * skin factory, gets a listener and is inited twice on the same instance, and after each init its
 * prompt text is read back. The first init uses the test support's ScreenInit, whose locale gives
 * the English bundle message. The second builds a ScreenInit by hand with the locale ru, so the
 * same screen must switch to the Russian page. Button clicks are recorded in click order by the
 * host from ConfirmScreenTest.
 */
package ru.torteza.skin.smoke.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.torteza.skin.smoke.SkinTestSupport.find;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

import org.junit.Test;

import ru.torteza.gui2.screen.CommonScreen;
import ru.torteza.gui2.screen.ScreenInit;
import ru.torteza.input.model.screen.description.InfoScreenDescription;
import ru.torteza.reference.ReferenceManager;
import ru.torteza.reference.menu.MenuItem;
import ru.torteza.skin.smoke.SkinTestSupport;

/** J16: the PIN prompt of service 1203: the bundle message (en), the pincardreader_ru.html page (ru); its buttons reach the host. */
public class PinScreenTest {

    private static String prompt(CommonScreen s) throws Exception {
        // The text pane is the view inside the scroll pane named allInfoTextPane, so it is reached
        // through the viewport; the text is read over the whole document, from offset 0 to its
        // length.
        JTextPane pane = (JTextPane) ((JScrollPane) find(s.getPanel(), "allInfoTextPane")).getViewport().getView();
        return pane.getDocument().getText(0, pane.getDocument().getLength());
    }

    @Test
    public void showsThePromptAndHandsTheButtonsOn() throws Exception {
        ConfirmScreenTest.Host host = new ConfirmScreenTest.Host();
        CommonScreen s = SkinTestSupport.factory().create("card/pin", null);
        s.setListener(host);
        s.init(new InfoScreenDescription(), SkinTestSupport.init(1203, null));
        assertTrue(prompt(s), prompt(s).contains("Enter the card PIN code on the PIN pad"));
        for (String b : new String[] {"backButton", "nextButton", "exitButton"}) {
            ((JButton) find(s.getPanel(), b)).doClick();
        }
        // Back, next and exit must reach the host as Prev, Next and Exit, in that order.
        assertEquals("[Prev, Next, Exit]", host.got.toString());

        MenuItem item = SkinTestSupport.item(1203);
        s.init(new InfoScreenDescription(), new ScreenInit(item.getService(), item, SkinTestSupport.dealer(),
                ReferenceManager.getInstance().getPoint(), new HashMap<String, Object>(), 0, 0, 0, new Locale("ru"),
                item.getCommission(), 0d, false, new Date(), new HashSet<>(), new HashSet<>(), null, null, null));
        assertTrue(prompt(s), prompt(s).contains("PIN-код"));
    }
}
