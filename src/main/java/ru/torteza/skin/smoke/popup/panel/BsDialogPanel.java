/*
 * Shows a message dialog built from the "Dialog" layout, with up to three button slots: buttonOne
 * for a single button, and button1 and button2 for a pair. createButton fills the slots in call
 * order and counts them in buttonCount. When a second button is requested, the first one is moved
 * from buttonOne to button1. The title label is visible only for the Error dialog type. setMessage
 * uppercases and centers the text. resetButtons hides all slots and clears the counter so the same
 * dialog can be used again.
 */
package ru.torteza.skin.smoke.popup.panel;

import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.beryl.gui.Controller;
import org.beryl.gui.Widget;
import org.beryl.gui.WidgetFactory;
import org.beryl.gui.model.MapDataModel;
import org.beryl.gui.widgets.Button;
import org.beryl.gui.widgets.Label;
import org.beryl.gui.widgets.Panel;

import ru.torteza.app.ProblemNotifier;
import ru.torteza.app.configuration.AppDefaults;
import ru.torteza.gui.components.button.ClickButton;
import ru.torteza.gui.screen.popup.dialog.DialogPanel;
import ru.torteza.gui.screen.popup.dialog.DialogType;
import ru.torteza.skin.smoke.bundle.Messages;
import ru.torteza.skin.smoke.utils.LocalizeHelper;
import ru.torteza.skin.smoke.utils.StringUtils;

public class BsDialogPanel extends Controller implements DialogPanel {

    private Button buttonOne;
    private Button button1;
    private Button button2;

    private Panel mainWidgetPanel;
    private Label titleLabel;
    private JLabel messageLabel;

    private JPanel panel;
    /**
     * Counts buttons given out since the last resetButtons; createButton uses it to pick a slot.
     */
    private int buttonCount = 0;
    
    public BsDialogPanel(DialogType type) throws Exception {
        mainWidgetPanel = (Panel) WidgetFactory.getInstance().constructWidget(
                "Dialog",
                "Dialog", new MapDataModel(), null);
        panel = (JPanel) mainWidgetPanel.getWidget();

        //set title visible
        titleLabel = (Label) Widget.findOptionWidgetInParent("titleLabel", mainWidgetPanel);
        if (titleLabel != null) {
            // The title is shown only for DialogType.Error and hidden for every other type.
            titleLabel.getWidget().setVisible(type == DialogType.Error);
        }

        messageLabel = (JLabel) Widget.findComponentInParent("messageLabel", mainWidgetPanel);

        buttonOne = (Button) Button.findOptionWidgetInParent("buttonOne", mainWidgetPanel);
        if (buttonOne != null) {
            // All button slots start hidden; createButton shows them one at a time.
            buttonOne.getWidget().setVisible(false);
        }

        button1 = (Button) Button.findOptionWidgetInParent("button1", mainWidgetPanel);
        if (button1 != null) {
            button1.getWidget().setVisible(false);
        }

        button2 = (Button) Button.findOptionWidgetInParent("button2", mainWidgetPanel);
        if (button2 != null) {
            button2.getWidget().setVisible(false);
        }
    }

    /**
     * Example with all three slots: createButton("Ok") shows "OK" (if uppercase is on) on
     * buttonOne and sets the count to 1. createButton("Cancel") then moves "OK" and buttonOne's
     * listeners to button1 and puts "CANCEL" on button2, so the count becomes 2. Listeners must be
     * added to the first returned button before the second request, because only the listeners
     * present at that moment are copied.
     */
    public ClickButton createButton(String text) {                
        String fText = StringUtils.formateHTMLCenter(text);
        if (fText != null && AppDefaults.getInstance().isUpperCaseButton()) {
            fText = fText.toUpperCase(Messages.getLocale());
        }
        // If the layout has neither button1 nor button2 as a direct child, the caller gets a new
        // ClickButton that is not in the dialog.
        if (!(mainWidgetPanel.getChildWidgetByName("button1") != null 
            || mainWidgetPanel.getChildWidgetByName("button2") != null)) {
            return new ClickButton();
        }        

        try {
            if (buttonCount == 0 && buttonOne != null) { //set text to buttonOne 
                buttonOne.setProperty("text", fText);
                buttonOne.getWidget().setVisible(true);
                buttonOne.getWidget().setEnabled(true);
                buttonCount++;
                return (ClickButton) buttonOne.getWidget();
            }
            // This branch does not return and does not increment the count. The newly requested
            // button continues to the button2 step below.
            if (buttonOne != null && buttonCount == 1) {
                //second button requested ==> move text and listeners of buttonOne to button1
                //copy to button1 action listeners

                ClickButton buttonOneButton = ((ClickButton) buttonOne.getWidget());
                ClickButton button1Button = ((ClickButton) button1.getWidget());
                if (buttonOneButton.getActionListeners() != null) {
                    for (ActionListener al : buttonOneButton.getActionListeners()) {
                        button1Button.addActionListener(al);
                    }
                }
                // The "case" client property goes with the listeners, so button1 behaves like the
                // button the caller received from the first request.
                button1Button.putClientProperty("case", buttonOneButton.getClientProperty("case"));
                // The text copied is buttonOne's stored text, which was already formatted and
                // uppercased on the first request.
                String buttonOneStr = buttonOne.getProperty("text") != null ? (String) buttonOne.getProperty("text") : null;
                button1.setProperty("text", buttonOneStr);
                
                buttonOne.getWidget().setVisible(false);
                buttonOne.getWidget().setEnabled(false);
                button1.getWidget().setVisible(true);
                button1.getWidget().setEnabled(true);
            } else { //no buttonOne: first button goes to button1
                // Without buttonOne the first request goes straight to button1; later requests
                // fall through to button2.
                if (buttonCount == 0) {
                    button1.setProperty("text", fText);
                    buttonCount++;
                    button1.getWidget().setVisible(true);
                    button1.getWidget().setEnabled(true);
                    return (ClickButton) button1.getWidget();
                }
            }

            //second button
            if (button2 != null) {
                // Reached by the second request in either layout, which moves the count to 2.
                buttonCount++;
                button2.setProperty("text", fText);
                button2.getWidget().setVisible(true);
                button2.getWidget().setEnabled(true);
                return (ClickButton) button2.getWidget();
            }


        } catch (Exception ex) {
            // A failure is reported, and the caller then gets the detached button below.
            ProblemNotifier.notifyError(ex);
        }
        // Also returned when no slot is left, for example on a second request in a layout without
        // button2.
        return new ClickButton();
    }

    public void setMessage(String message) {
        if (titleLabel != null) {
            // The title is re-localized on each message, so it follows the locale that is current
            // in Messages.
            LocalizeHelper.localize(titleLabel);
        }
        if (messageLabel != null) {
            // A null message becomes an empty string; other text is uppercased with the current
            // Messages locale and then centered as HTML.
            messageLabel.setText(StringUtils.formateHTMLCenter(message == null ? "" : message.toUpperCase(Messages.getLocale())));
        }        
    }

    public JPanel getPanel() {
        return panel;
    }

    /**
     * Hides the buttons and removes their action listeners, so a reused dialog keeps none of an
     * earlier use's actions.
     */
    public void resetButtons() {
        // With the count back at zero, the next createButton starts again at the first slot.
        buttonCount = 0;
        if (buttonOne != null) {
            buttonOne.getWidget().setVisible(false);
            buttonOne.getWidget().setEnabled(false);
            // The selected state is cleared too, so a reused button does not appear pressed.
            buttonOne.setSelected(false);
            //reset action listeners
            ClickButton buttonOneButton = ((ClickButton) buttonOne.getWidget());
            // Every listener the button reports is removed, including listeners copied over from
            // buttonOne.
            for (ActionListener al : buttonOneButton.getActionListeners()) {
                buttonOneButton.removeActionListener(al);
            }
        }

        if (button1 != null) {
            button1.getWidget().setVisible(false);
            button1.getWidget().setEnabled(false);
            button1.setSelected(false);
            //reset action listeners
            ClickButton button1Button = ((ClickButton) button1.getWidget());
            for (ActionListener al : button1Button.getActionListeners()) {
                button1Button.removeActionListener(al);
            }
        }

        if (button2 != null) {
            button2.getWidget().setVisible(false);
            button2.getWidget().setEnabled(false);
            button2.setSelected(false);
            //reset action listeners
            ClickButton button2Button = ((ClickButton) button2.getWidget());
            for (ActionListener al : button2Button.getActionListeners()) {
                button2Button.removeActionListener(al);
            }
        }
    }
}
