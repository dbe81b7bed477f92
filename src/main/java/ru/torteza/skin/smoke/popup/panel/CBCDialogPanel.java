/*
 * PIN-code popup built from the "CBCDialog" layout. The constructor finds two labels for messages,
 * a view label and the activate and close buttons, and builds a DigitalKeyboard on the same widget
 * tree. init(locale) writes the localized texts. The getters give these components to the code
 * that uses the PinCodePanel. The view label is never written here, so its content is up to the
 * caller.
 */
package ru.torteza.skin.smoke.popup.panel;

import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.beryl.gui.Controller;
import org.beryl.gui.Widget;
import org.beryl.gui.WidgetFactory;
import org.beryl.gui.model.MapDataModel;
import org.beryl.gui.widgets.Panel;

import ru.torteza.app.ProblemNotifier;
import ru.torteza.app.configuration.AppDefaults;
import ru.torteza.gui.components.button.ClickButton;
import ru.torteza.gui.screen.popup.cbc.PinCodePanel;
import ru.torteza.skin.smoke.bundle.Messages;
import ru.torteza.skin.smoke.content.components.DigitalKeyboard;

public class CBCDialogPanel extends Controller implements PinCodePanel {

    private ClickButton activateButton;
    private ClickButton closeButton;
    private JPanel panel;
    /**
     * The labels start as detached JLabels, and the constructor replaces them with the ones in the
     * layout. If construction stops early, labels not yet found keep these placeholders, while the
     * buttons and keyboard stay null.
     */
    private JLabel failLabel = new JLabel();
    private DigitalKeyboard digitalKeyboard;
    private JLabel invitationLabel = new JLabel();
    private JLabel viewLabel = new JLabel();


    public CBCDialogPanel() {
        try {
            Panel mainWidgetPanel = (Panel) WidgetFactory.getInstance().constructWidget("CBCDialog", "CBCDialog", new MapDataModel(), null);
            panel = (JPanel) mainWidgetPanel.getWidget();
            failLabel = (JLabel) Widget.findComponentInParent("failLabel", mainWidgetPanel);

            invitationLabel = (JLabel) Widget.findComponentInParent("invitationLabel", mainWidgetPanel);
            viewLabel = (JLabel) Widget.findComponentInParent("viewLabel", mainWidgetPanel);

            activateButton = (ClickButton) Widget.findComponentInParent("activateButton", mainWidgetPanel);
            closeButton = (ClickButton) Widget.findComponentInParent("closeButton", mainWidgetPanel);

            digitalKeyboard = new DigitalKeyboard(mainWidgetPanel);
        } catch (Exception ex) {
            // Errors are reported instead of thrown, so a failed dialog still constructs and later
            // calls see partly filled fields.
            ProblemNotifier.notifyError(ex);
        }
    }

     /**
      * The locale must be set first because every lookup below reads from Messages.
      */
     public void init(Locale locale) {
        // The locale is set globally in Messages, so it also changes the locale used by other
        // screens that read Messages later.
        Messages.setLocale(locale);

        //localize
        invitationLabel.setText(Messages.getString("Popup.pincode.invitation"));
        failLabel.setText(Messages.getString("Popup.pincode.fail"));
        // Button captions are uppercased only when the application default says so, using the
        // locale just set.
        activateButton.setText(AppDefaults.getInstance().isUpperCaseButton() ?
                Messages.getString("button.activate").toUpperCase(Messages.getLocale()) : Messages.getString("button.activate"));
        closeButton.setText(AppDefaults.getInstance().isUpperCaseButton() ?
                Messages.getString("button.close").toUpperCase(Messages.getLocale()) : Messages.getString("button.close"));
    }

    public ClickButton getActivateButton() {
        return activateButton;
    }

    public ClickButton getCloseButton() {
        return closeButton;
    }

    /**
     * init leaves this label untouched; callers are expected to set what it shows.
     */
    public JLabel getViewLabel() {
        return viewLabel;
    }

    public JLabel getFailLabel() {
        return failLabel;
    }

    @Override
    public DigitalKeyboard getKeyboard() {
        return digitalKeyboard;
    }

    public JPanel getPanel() {
        return panel;
    }    
}
