package ru.torteza.skin.smoke.content.universal;

import java.awt.Dimension;
import java.awt.Image;
import java.io.File;

import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.beryl.gui.util.XmlguiImageStore;
import org.beryl.gui.widgets.Button;
import org.beryl.gui.widgets.KsScrollBarUI;
import org.beryl.gui.widgets.Panel;
import org.beryl.gui.widgets.TextPane;

import ru.torteza.app.ProblemNotifier;
import ru.torteza.gui.component.ImagePanel;
import ru.torteza.gui.utils.FieldUtil;
import ru.torteza.gui.utils.Scaler;
import ru.torteza.gui2.keyboard.KeyboardListener;
import ru.torteza.gui2.screen.ScreenInit;
import ru.torteza.gui2.screen.ScreenListener;
import ru.torteza.gui2.screen.listener.SimpleActionListener;
import ru.torteza.gui2.screen.listener.ng.ActionNotifier;
import ru.torteza.input.model.InputElement;
import ru.torteza.input.model.StoreHelper;
import ru.torteza.input.model.field.InitException;
import ru.torteza.input.model.screen.description.InfoScreenDescription;
import ru.torteza.input.model.screen.description.ScreenDescription;
import ru.torteza.skin.smoke.utils.AdvHelper;
import ru.torteza.skin.smoke.utils.StringUtils;
import ru.torteza.system.util.FileUtil;
import ru.torteza.system.util.FileUtilException;
import ru.torteza.system.util.PathUtils;

public class SmokeInfoCommonScreen extends BaseScreen {

    private Panel imagePanel;

    private SimpleActionListener next = new SimpleActionListener("Next");
    private SimpleActionListener prev = new SimpleActionListener("Prev");
    private SimpleActionListener exit = new SimpleActionListener("Exit");
    private JTextPane pane;
    private TextPane textPane;

    public SmokeInfoCommonScreen() throws Exception {
        super("InfoCommonScreen");

        // When the layout has its own next button, the navigation bar's button is hidden;
        // otherwise the navigation bar's button is used.
        if (nextButton != null) {
            navigationButtonScreen.setNextButtonVisible(false);
        } else {
            nextButton = navigationButtonScreen.getNextButton();
        }

        if (nextButton != null) {
            nextButton.setVisible(true);
            nextButton.addActionListener(next);
        }
        navigationButtonScreen.addExitActionListener(exit, false);
        navigationButtonScreen.addBackActionListener(prev, false);



        imagePanel = Panel.findOptionWidgetInParent("imageIconView", contentPanel);


        if (nextButton == null) {
            nextButton = Button.findOptionComponentInParent("nextButton", contentPanel);
        }
        textPane = TextPane.findOptionWidgetInParent("allInfoTextPane", contentPanel);
        if (textPane != null) {
            pane = (JTextPane) textPane.getRealWidget();
            // Widens the text pane's vertical scroll bar to a scaled width of 30 while keeping its
            // preferred height.
            Dimension oldSize = (((JScrollPane) textPane.getWidget()).getVerticalScrollBar()).getPreferredSize();
            (((JScrollPane) textPane.getWidget()).getVerticalScrollBar()).setPreferredSize(new Dimension(Scaler.x(30), oldSize.height));
        }
        if (pane != null) {
            // The pane shows read-only HTML over a transparent background and is not focusable.
            pane.setOpaque(false);
            pane.setContentType("text/html");
            pane.setEditable(false);
            pane.setFocusable(false);
            pane.setText("");
        }

    }

    @Override
    public void init(ScreenDescription sd, ScreenInit si) throws InitException {
        super.init(sd, si);
        AdvHelper.loadBannerPanel(bannerPanel, si.getService(), serviceRedirectListener, true, "INFO", "TOP");


        updateNextButton(sd, next);
        if (nextButton != null) {
            nextButton.setEnabled(true);
        }


        log.info("Open SmokeInfoCommonScreen");

        // Any other description type makes init fail.
        if (!(sd instanceof InfoScreenDescription)) throw new InitException("Needs for InfoScreenDescription");
        InfoScreenDescription isd = (InfoScreenDescription) sd;
        String info = isd.getInfo();
        Object element = si.getData().get(isd.getKey());
        // A value in the screen data overrides the description's text.
        if (element instanceof InputElement) {
            InputElement ie = (InputElement) element;
            info = ie.getValue();
        }
        if (info.startsWith("file://")) {
            try {
                info = FileUtil.readFile(new File(PathUtils.getAppHome() + "/resources/info/" + info.substring(7)), "UTF-8");
                info = FieldUtil.getHelp(StoreHelper.processHelpTemplate(info, si.getData()));
            } catch (FileUtilException ex) {
                ProblemNotifier.notifyError(ex);
                // The file reference itself is not shown to the user.
                info = "";
            }
        }

        // The same string is both checked for an image reference and shown as text.
        setContentIconName(info);
        if (pane != null) {
            pane.setText(StringUtils.formateHTMLCenter(info));
        }
        reset();
    }

    public void setContentIconName(String info) {
        if (imagePanel != null) {
            Image image = null;
            if (info.startsWith("img://")) {
                image = XmlguiImageStore.getInstance().getImage(info.substring(6));
            }

            ImagePanel iconPanel = (ImagePanel) imagePanel.getWidget();
            if (iconPanel != null && image != null) {
                iconPanel.setImage(image, false);
            }
        }
    }

    public void reset() {
        // Сбрасываем вид экрана
        contentPanel.getWidget().setVisible(false);

        if (textPane != null) {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    (((JScrollPane) textPane.getWidget())).getVerticalScrollBar().setValue(0);
                    ((KsScrollBarUI) ((JScrollPane) textPane.getWidget()).getVerticalScrollBar().getUI()).layoutScrollBar(((JScrollPane) textPane.getWidget()).getVerticalScrollBar(), true);
                }
            });
        }

        contentPanel.getWidget().setVisible(true);
    }

    /**
     * All three listeners report to the same screen listener.
     */
    @Override
    public void setListener(ScreenListener listener) {
        next.setListener(listener);
        prev.setListener(listener);
        exit.setListener(listener);
    }

    @Override
    public KeyboardListener getKeyboardListener() {
        return null;
    }

    @Override
    public ActionNotifier getActionNotifier() {
        return null;
    }

}
