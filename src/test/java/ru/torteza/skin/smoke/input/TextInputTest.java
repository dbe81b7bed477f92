/*
 * Builds real screens from the host's step data and fills them by clicking keyboard keys, then
 * checks the shown values, the values handed on and when Next is enabled. The package-level
 * helpers are reused by other tests: Host records the last action, screen makes a service's
 * first-step screen, key and type find and click keys by their text, and press moves the focus to
 * a field row. One test edits a copy of UniversalScreen.xml in a temporary folder and points the
 * global design folder at it, restoring the previous folder in finally.
 */
package ru.torteza.skin.smoke.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ru.torteza.skin.smoke.SkinTestSupport.find;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.beryl.gui.XMLGuiConfig;
import org.junit.Test;

import ru.torteza.example.ExampleHost;
import ru.torteza.example.Step;
import ru.torteza.gui2.screen.CommonScreen;
import ru.torteza.gui2.screen.ScreenAdapter;
import ru.torteza.input.model.InputElement;
import ru.torteza.skin.smoke.SkinTestSupport;

/** J7: the universal screen of reference.xml's service 700, typed into through its keyboards. */
public class TextInputTest {

    /** The host's side: the last action and values a screen handed on. */
    static class Host extends ScreenAdapter {
        /**
         * Null until the screen hands on an action, so assertNull(host.action) shows that Next was
         * stopped.
         */
        String action;
        /**
         * Read by the tests as field id to InputElement.
         */
        Map<String, Object> data;

        @Override
        public void onAction(String action, Map<String, Object> data, Runnable cancelListener) {
            // Each call overwrites the previous one, so only the last action and its data are
            // kept.
            this.action = action;
            this.data = data;
        }
    }

    /** The screen of the service's first step in reference.xml, made and inited as the host does. */
    @SuppressWarnings("unchecked")
    static CommonScreen screen(int serviceId, Host host) throws Exception {
        // Only the call's effects matter here; the returned factory is unused.
        SkinTestSupport.factory();
        // The "steps" map is keyed by service id, and get(0) picks the service's first step. A
        // service with no entry gives null and fails with a NullPointerException.
        Step step = ((Map<Integer, List<Step>>) ExampleHost.readHostData().get("steps")).get(serviceId).get(0);
        CommonScreen s = SkinTestSupport.factory().create(step.getType(), step.getDecor());
        s.setListener(host);
        // The screen gets the step's description and an init context for the service with no
        // earlier data.
        s.init(step.getDescription(), SkinTestSupport.init(serviceId, null));
        return s;
    }

    /** The shown key of the named keyboard whose text is the character (in either case). */
    static AbstractButton key(Component c, String text) {
        // Unlike SearchScreenTest.key, hidden containers are still searched and only the button
        // itself must be visible. Any AbstractButton counts, and case is ignored, so "a" finds a
        // key labelled "A".
        if (c instanceof AbstractButton && c.isVisible() && text.equalsIgnoreCase(((AbstractButton) c).getText())) {
            return (AbstractButton) c;
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                AbstractButton b = key(child, text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    static void type(JPanel keyboard, String text) {
        // Each character is one click. A missing key fails with that character in the message,
        // e.g. "key n".
        for (char ch : text.toCharArray()) {
            AbstractButton b = key(keyboard, String.valueOf(ch));
            assertNotNull("key " + ch, b);
            b.doClick();
        }
    }

    /** The value label of the i-th field row, pressed as a finger would to take the focus. */
    static JLabel press(JPanel panel, int row) {
        JLabel label = find(find(panel, "fieldPanel" + row), "viewInputLabel");
        // The event is a MOUSE_PRESSED at (5,5) with a click count of 1. It is dispatched straight
        // to the label, so its listeners run at once without a real mouse.
        label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
        return label;
    }

    @Test
    public void keyboardsFillTheFieldsAndNextWaitsForTheRequiredOnes() throws Exception {
        Host host = new Host();
        JPanel p = screen(700, host).getPanel();
        JPanel letters = find(p, "LetterKeyboard");
        JPanel digits = find(p, "DigitalKeyboard");
        JButton next = find(p, "nextButton");

        // No row is pressed first, yet the letters land in fieldPanel0, so the screen starts with
        // the first row focused.
        type(letters, "Ann");
        assertEquals("Ann", ((JLabel) find(find(p, "fieldPanel0"), "viewInputLabel")).getText());
        // Pressing row 1 moves the focus, so the digits that follow go into the phone field rather
        // than the name.
        JLabel phone = press(p, 1);
        type(digits, "69123456");
        assertEquals("69123456", phone.getText());
        // the required tariff is still empty
        assertFalse(next.isEnabled());
        next.doClick();
        assertNull(host.action);

        ((JComboBox<?>) find(find(p, "fieldPanel2"), "viewInputComboBox")).setSelectedIndex(1);
        assertTrue(next.isEnabled());
        next.doClick();
        assertEquals("Next", host.action);
        assertEquals("Ann", ((InputElement) host.data.get("name")).getValue());
        assertEquals("69123456", ((InputElement) host.data.get("phone")).getValue());
        assertEquals("standard", ((InputElement) host.data.get("tariff")).getValue());
    }

    @Test
    public void checkBoxAndNumbersDecorsHandTheirValuesOn() throws Exception {
        Host host = new Host();
        JPanel p = screen(701, host).getPanel();
        JButton next = find(p, "nextButton");
        // Two letters for the name still leave Next disabled. The check box on the second row is
        // what lets the following click on Next reach the host.
        type(find(p, "LetterKeyboard"), "Bo");
        assertFalse(next.isEnabled());
        ((JCheckBox) find(find(p, "fieldPanel1"), "viewInputCheckBoxRight")).doClick();
        next.doClick();
        assertEquals("no", ((InputElement) host.data.get("recommend")).getValue());

        host = new Host();
        p = screen(702, host).getPanel();
        JPanel digits = find(p, "DigitalKeyboard");
        // On service 702 the digits first fill row 0 (account), and row 1 then takes "12.5", with
        // the "." typed as a key like any digit.
        type(digits, "123456");
        press(p, 1);
        type(digits, "12.5");
        press(p, 2);
        // Row 2 is focused but still empty, so Next stays disabled until the "3" is typed.
        assertFalse(((JButton) find(p, "nextButton")).isEnabled());
        type(digits, "3");
        ((JButton) find(p, "nextButton")).doClick();
        assertEquals("123456", ((InputElement) host.data.get("account")).getValue());
        assertEquals("12.5", ((InputElement) host.data.get("cold")).getValue());
    }

    /** A field naming no layouts (the phone's digital keyboard) starts the letter keyboard on its default set. */
    @Test
    public void aFieldWithoutLayoutsStartsTheLetterKeyboardOnItsDefaultSet() throws Exception {
        JPanel p = screen(700, new Host()).getPanel();
        JPanel letters = find(p, "LetterKeyboard");
        assertNotNull(key(letters, "q"));
        // The phone row names no layouts. Once it is focused, the letter keyboard's "q" key is
        // hidden and a "1" key appears instead.
        press(p, 1);
        assertNull(key(letters, "q"));
        assertNotNull(key(letters, "1"));
    }

    /** A design whose second letter panel holds one row of keys: the keyboard shows whole and types. */
    @Test
    public void oneRowSecondLetterPanelKeepsTheKeyboardWhole() throws Exception {
        SkinTestSupport.factory();
        String layout;
        // The bundled design is read as text so one panel can be replaced before the screen is
        // built.
        try (InputStream in = getClass().getResourceAsStream("/ru/torteza/skin/smoke/resources/UniversalScreen.xml")) {
            layout = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The replacement LetterLine23Panel has nine 64-pixel keys in a single row (grid 9,1), in
        // place of the original.
        StringBuilder row = new StringBuilder("<panel name=\"LetterLine23Panel\" cell=\"0,2,8,2,c,c\" grid=\"9,1\""
                + " columns=\"64,64,64,64,64,64,64,64,64\" rows=\"64\" hgap=\"6\">");
        for (int i = 0; i < 9; i++) {
            row.append("<button name=\"letterKey").append(i).append("\" cell=\"").append(i).append(",0\" font=\"bold,26\"/>");
        }
        // The cut runs from the original panel's opening tag to the first "</panel>" after it.
        // This only removes the whole panel if it has no nested panel inside.
        int from = layout.indexOf("<panel name=\"LetterLine23Panel\"");
        layout = layout.substring(0, from) + row + layout.substring(layout.indexOf("</panel>", from));
        File design = Files.createTempDirectory("design").toFile();
        Files.write(new File(design, "UniversalScreen.xml").toPath(), layout.getBytes(StandardCharsets.UTF_8));
        // The dev design folder is global. It is saved here and restored in finally so that later
        // tests build from the bundled design.
        String before = XMLGuiConfig.getDevDesignSourceFolder();
        XMLGuiConfig.setDevDesignSourceFolder(design.getPath() + File.separator);
        try {
            JPanel p = screen(700, new Host()).getPanel();
            JPanel letters = find(p, "LetterKeyboard");
            assertNotNull(letters);
            // The keyboard still starts on its English set, and typing "Dasha" shows that every
            // letter key of the rebuilt rows can be found and works.
            assertEquals("EN", ((JButton) find(letters, "langButton")).getText());
            type(letters, "Dasha");
            assertEquals("Dasha", ((JLabel) find(find(p, "fieldPanel0"), "viewInputLabel")).getText());
        } finally {
            XMLGuiConfig.setDevDesignSourceFolder(before);
        }
    }
}
