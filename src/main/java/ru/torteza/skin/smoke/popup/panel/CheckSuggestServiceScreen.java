/*
 * Popup that shows a check text for a suggested service. It is built from the
 * "CheckSuggestServicePanel" layout, with a required navigation bar whose exit button calls the
 * panel listener. init reads a "point" entry (for weather) and a "check" entry (the text) from the
 * CompleteInit data map. The content area is shown only when there is check text to display. The
 * listener must be set before the user can press exit.
 */
package ru.torteza.skin.smoke.popup.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.beryl.gui.Controller;
import org.beryl.gui.Widget;
import org.beryl.gui.WidgetFactory;
import org.beryl.gui.model.MapDataModel;
import org.beryl.gui.widgets.Label;
import org.beryl.gui.widgets.Panel;

import ru.torteza.app.ProblemNotifier;
import ru.torteza.gui.component.ImagePanel;
import ru.torteza.gui.screen.popup.dialog.custom.CompleteInit;
import ru.torteza.gui.screen.popup.dialog.custom.CompletePanel;
import ru.torteza.gui.screen.popup.dialog.custom.PanelListener;
import ru.torteza.reference.point.Point;
import ru.torteza.skin.smoke.bundle.Messages;
import ru.torteza.skin.smoke.content.panel.add.BsButtonMenuScreen;
import ru.torteza.skin.smoke.content.panel.add.BsHeaderScreen;
import ru.torteza.skin.smoke.content.widgets.WeatherWidget;
import ru.torteza.skin.smoke.utils.AdvHelper;
import ru.torteza.skin.smoke.utils.ButtonHelper;
import ru.torteza.skin.smoke.utils.LocalizeHelper;

public class CheckSuggestServiceScreen extends Controller implements CompletePanel {


    private final JPanel mainPanel;
    private final Panel mainWidgetPanel;
    private final Label viewLabel;
    private PanelListener listener;

    /**
     * This placeholder is replaced in the constructor by the panel the helper finds under
     * topPanel.
     */
    protected ImagePanel bannerPanel = new ImagePanel();
    protected WeatherWidget weatherWidget;
    protected BsHeaderScreen headerScreen;
    protected Panel contentPanel;
    protected BsButtonMenuScreen navigationButtonScreen;

    public CheckSuggestServiceScreen() throws Exception {
        mainWidgetPanel = (Panel) WidgetFactory.getInstance().constructWidget("CheckSuggestServicePanel", "CheckSuggestServicePanel", new MapDataModel(), null);
        mainPanel = (JPanel) mainWidgetPanel.getWidget();
        Panel topWidgetPanel = (Panel) Widget.findWidgetInParent("topPanel", mainWidgetPanel);
        if (topWidgetPanel.getChildWidgetByName("weatherPanel") != null) {
            weatherWidget = new WeatherWidget(topWidgetPanel);
        }
        contentPanel = (Panel) Panel.findOptionWidgetInParent("contentPanel", mainWidgetPanel);

        bannerPanel = ButtonHelper.getBannerPanelParent(topWidgetPanel);

        // Navigation is required in this layout. The exit listener is attached once here, so
        // repeated init calls add no more listeners.
        navigationButtonScreen = new BsButtonMenuScreen((Panel) Widget.findWidgetInParent("Navigation", mainWidgetPanel));
        navigationButtonScreen.addExitActionListener(new LocalCancelListener());

        if (mainWidgetPanel.getWidget("Header") != null) {
            headerScreen = new BsHeaderScreen((Panel) mainWidgetPanel.getWidget("Header"),null,null);
        }

        viewLabel = (Label) Widget.findOptionWidgetInParent("viewLabel", mainWidgetPanel);
    }

    public void init(CompleteInit init) {
        try {
            Messages.setLocale(init.getLocale());

            LocalizeHelper.localize(mainWidgetPanel);

            //banner image
            AdvHelper.loadBannerPanel(bannerPanel, init.getService(), null, true, "TOP", "TOP");


            //погода
            Point point = init.getData().containsKey("point") ? (Point) init.getData().get("point") : null;
            // The point comes from the init data rather than the reference manager. A missing
            // "point" key leaves it null, and the weather is then left as it was.
            if (weatherWidget != null && point != null) {
                weatherWidget.getPanel().setVisible(false);
                weatherWidget.setCity(point.getCity());
                weatherWidget.updateWeather();
                weatherWidget.getPanel().setVisible(true);
            }

            // A missing "check" key gives null, and the content area then stays hidden.
            String text = init.getData().containsKey("check") ? (String) init.getData().get("check") : null;
            // The content is hidden first, so an init without check text also hides text left from
            // an earlier call. contentPanel is used without a null check.
            contentPanel.getWidget().setVisible(false);
            if (text != null && !text.isEmpty() && viewLabel != null) {
                // Text without a leading "<html>" gets one so the label renders it as HTML. For
                // example, "Total: 100" becomes "<html>Total: 100".
                if (text.startsWith("<html>")) {
                    ((JLabel) viewLabel.getWidget()).setText(text);
                } else {
                    ((JLabel) viewLabel.getWidget()).setText("<html>" + text);
                }
                contentPanel.getWidget().setVisible(true);
            }

            //navigation            
            if (navigationButtonScreen != null) {
                // Only the navigation texts are updated; unlike BaseCompletePanel, the Next button
                // state is not changed.
                navigationButtonScreen.localize();
            }


        } catch (Exception ex) {
            // Errors are reported; steps after the failing one do not run.
            ProblemNotifier.notifyError(ex);
        }
    }

    /**
     * The exit handler calls the listener without a null check, so it must be set before the exit
     * button can be pressed.
     */
    public void setListener(PanelListener listener) {
        this.listener = listener;
    }

    public JPanel getPanel() {
        return mainPanel;
    }

    private class LocalCancelListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            // The exit action passes null as the user action.
            listener.onUserAction(null);
        }
    }
}
