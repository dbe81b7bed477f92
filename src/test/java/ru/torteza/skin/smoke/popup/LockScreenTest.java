/*
 * Checks the lock screen's info text for the printer error, with and without a dealer support
 * contact; the text is upper-cased and wrapped in a centred HTML paragraph.
 */
package ru.torteza.skin.smoke.popup;

import static org.junit.Assert.assertEquals;
import static ru.torteza.skin.smoke.SkinTestSupport.LOCALE;
import static ru.torteza.skin.smoke.SkinTestSupport.find;

import javax.swing.JLabel;

import org.junit.Test;

import ru.torteza.gui.screen.popup.lock.LockScreen;
import ru.torteza.gui2.screen.custom.LockScreenInit;
import ru.torteza.reference.point.Dealer;
import ru.torteza.skin.smoke.SkinTestSupport;

/** J18: the lock text from the host's bundle, with the dealer's support contact where there is one. */
public class LockScreenTest {

    private static String lockText(Dealer dealer) throws Exception {
        // init returns the lock screen itself, so its panel is read straight away.
        LockScreen lock = SkinTestSupport.factory().createLockScreen().init(new LockScreenInit("printer", dealer, LOCALE));
        return ((JLabel) find(lock.getPanel(), "infoLabel")).getText();
    }

    @Test
    public void showsTheErrorWithTheDealersSupport() throws Exception {
        // The test support's dealer appends its support contact after the message; a new Dealer
        // with nothing set adds no suffix.
        assertEquals("<html><p align='center'>THE RECEIPT PRINTER IS OUT OF ORDER. SUPPORT: +1 555 0100",
                lockText(SkinTestSupport.dealer()));
        assertEquals("<html><p align='center'>THE RECEIPT PRINTER IS OUT OF ORDER", lockText(new Dealer()));
    }
}
