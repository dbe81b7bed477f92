/*
 * Wait popup built from the "WaitScreen" layout. It shows an endless progress bar with no text and
 * a centered, uppercased message. If construction fails, the error is reported and the fields
 * assigned after the failure stay null.
 */
package ru.torteza.skin.smoke.popup.panel;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import org.beryl.gui.Controller;
import org.beryl.gui.Widget;
import org.beryl.gui.WidgetFactory;
import org.beryl.gui.model.MapDataModel;
import org.beryl.gui.widgets.Panel;
import org.beryl.gui.widgets.ProgressBar;

import ru.torteza.app.ProblemNotifier;
import ru.torteza.gui.screen.popup.wait.WaitScreen;
import ru.torteza.skin.smoke.bundle.Messages;

public final class BsWaitScreen extends Controller implements WaitScreen {

    private JLabel textLabel;
    private JPanel panel;

    public BsWaitScreen(String text) {
        try {
            Panel mainWidgetPanel = (Panel) WidgetFactory.getInstance().constructWidget("WaitScreen", "WaitScreen", new MapDataModel(), null);
            panel = (JPanel) mainWidgetPanel.getWidget();


            textLabel = (JLabel) Widget.findComponentInParent("textLabel", mainWidgetPanel);

            // The progress bar is optional. When present, it is set to indeterminate mode with no
            // percentage text.
            JProgressBar progressBar = (JProgressBar) ProgressBar.findOptionComponentInParent("progressBar", mainWidgetPanel);
            if (progressBar != null) {
                progressBar.setIndeterminate(true);
                progressBar.setStringPainted(false);
            }

            // The initial text goes through setText, so it must not be null.
            setText(text);
        } catch (Exception ex) {
            ProblemNotifier.notifyError(ex);
        }
    }

    public JPanel getPanel() {
        return panel;
    }

    public void setText(String text) {
        // The text is uppercased with the current Messages locale. It needs a textLabel, so it
        // relies on the constructor having found one.
        textLabel.setText("<html><p align='center'>" + text.toUpperCase(Messages.getLocale()));
    }
}
