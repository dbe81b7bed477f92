/*
 * Smoke-tests the dialog screens the skin factory makes, either from a DialogType with message and
 * cases or from a DialogAction. show() inits the dialog with the message, its cases and a callback
 * that records each chosen case's name in chosen, then returns the panel. The tests click the case
 * buttons and compare the recorded names.
 */
package ru.torteza.skin.smoke.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ru.torteza.skin.smoke.SkinTestSupport.find;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

import ru.torteza.gui.screen.popup.dialog.DialogScreen;
import ru.torteza.gui.screen.popup.dialog.DialogType;
import ru.torteza.gui.screen.popup.dialog.DisplayedUserCase;
import ru.torteza.gui.screen.popup.dialog.UserCase;
import ru.torteza.input.model.advanced.actions.dialog.DialogAction;
import ru.torteza.skin.smoke.SkinTestSupport;

/** J19: dialogs show their message and case buttons (the title only for errors); a click hands the case on. */
public class DialogTest {

    private final List<String> chosen = new ArrayList<String>();

    private JPanel show(DialogScreen dialog, String message, DisplayedUserCase... cases) {
        dialog.init(message, cases, c -> chosen.add(c.getName()));
        return dialog.getPanel();
    }

    @Test
    public void errorDialogWithTwoCases() throws Exception {
        DisplayedUserCase[] cases = {new DisplayedUserCase(new UserCase("yes"), "Yes"),
                new DisplayedUserCase(new UserCase("no"), "No")};
        // The message is shown in upper case; with two cases the buttons are named button1 and
        // button2, and the single-case name buttonOne is absent.
        JPanel p = show(SkinTestSupport.factory().createDialog(DialogType.Error, "Try again?", 0, cases, null), "Try again?", cases);
        assertEquals("Error", ((JLabel) find(p, "titleLabel")).getText());
        assertTrue(((JLabel) find(p, "messageLabel")).getText().contains("TRY AGAIN?"));
        assertNull(find(p, "buttonOne"));
        ((JButton) find(p, "button1")).doClick();
        ((JButton) find(p, "button2")).doClick();
        assertEquals(List.of("yes", "no"), chosen);
    }

    @Test
    public void reusedDialogFiresOnlyItsNewCases() throws Exception {
        DisplayedUserCase[] cases = {new DisplayedUserCase(new UserCase("yes"), "Yes"),
                new DisplayedUserCase(new UserCase("no"), "No")};
        // Inited twice on the same dialog, one click must record one name, so the callbacks of the
        // first init must not fire as well.
        DialogScreen dialog = SkinTestSupport.factory().createDialog(DialogType.Info, "Again?", 0, cases, null);
        show(dialog, "Again?", cases);
        JPanel p = show(dialog, "Again?", cases);
        ((JButton) find(p, "button2")).doClick();
        assertEquals(List.of("no"), chosen);
    }

    @Test
    public void actionInfoDialogHasNoTitle() throws Exception {
        DialogAction action = new DialogAction();
        // The action's type is the input model's DialogType, spelled out in full because the gui
        // DialogType is imported under the same simple name.
        action.setType(ru.torteza.input.model.advanced.actions.dialog.DialogType.Info);
        JPanel p = show(SkinTestSupport.factory().createDialog(action), "Done",
                new DisplayedUserCase(new UserCase("ok"), "OK"));
        // An info dialog built from an action shows no title label, and its one case is on
        // buttonOne.
        assertNull(find(p, "titleLabel"));
        assertNotNull(find(p, "messageLabel"));
        ((JButton) find(p, "buttonOne")).doClick();
        assertEquals(List.of("ok"), chosen);
    }
}
