/*
 * Drives the first-step screen of service 1 on its digital keyboard and checks that Next is held
 * back until the typed number is valid, then hands the value on. It reuses TextInputTest's Host,
 * screen and type helpers. Host keeps the last action the screen handed on, so a null action
 * proves a click on Next was stopped.
 */
package ru.torteza.skin.smoke.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ru.torteza.skin.smoke.SkinTestSupport.find;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

import ru.torteza.input.model.InputElement;

/** J8: the phone number screen of reference.xml's service 1, typed on its digital keyboard. */
public class NumericInputTest {

    @Test
    public void onlyAValidNumberGoesOnWithNext() throws Exception {
        TextInputTest.Host host = new TextInputTest.Host();
        JPanel p = TextInputTest.screen(1, host).getPanel();
        JPanel digits = find(p, "DigitalKeyboard");
        JButton next = find(p, "nextButton");
        JLabel view = find(p, "viewInputLabel");

        // below the field's lowest number
        TextInputTest.type(digits, "5");
        // A lone "5" is below the field's lowest number, so Next is disabled and the forced click
        // that follows reaches no host action.
        assertFalse(next.isEnabled());
        next.doClick();
        assertNull(host.action);

        ((JButton) find(digits, "numberButtonC")).doClick();
        // The C key has cleared the "5". Nine digits are then typed, but the label holds only the
        // first eight, so the final "7" is not shown.
        TextInputTest.type(digits, "691234567");
        assertEquals("69123456", view.getText());
        assertTrue(next.isEnabled());
        next.doClick();
        assertEquals("Next", host.action);
        // The value reaches the host under the field id "phone" as an InputElement.
        assertEquals("69123456", ((InputElement) host.data.get("phone")).getValue());
    }
}
