/*
 * Checks that the wait screen made for payment shows its text in upper case inside a centred HTML
 * paragraph.
 */
package ru.torteza.skin.smoke.popup;

import static org.junit.Assert.assertEquals;
import static ru.torteza.skin.smoke.SkinTestSupport.find;

import javax.swing.JLabel;

import org.junit.Test;

import ru.torteza.skin.smoke.SkinTestSupport;

/** J20: the wait screen shows its text. */
public class WaitScreenTest {

    @Test
    public void showsTheText() throws Exception {
        JLabel label = find(SkinTestSupport.factory().createWaitScreen("payment", "Please wait").getPanel(), "textLabel");
        assertEquals("<html><p align='center'>PLEASE WAIT", label.getText());
    }
}
