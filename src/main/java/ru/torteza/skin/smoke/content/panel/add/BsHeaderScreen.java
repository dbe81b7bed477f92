/*
 * Wraps an XML-GUI header panel, finding its widgets by name and leaving the optional ones null
 * when the layout lacks them. The constructor wires the offer, search, status and check buttons,
 * and hides the title and service button until setData fills them. setLangs stores a de-duplicated
 * language list, rebuilds the language buttons from the language panel's template cells, and tags
 * each button in order with its "lang" and icon path. Both setCurrentLocal and a click on a
 * language button end in selectButton, which leaves only the chosen button selected. The shared
 * LocalActionListener is handed to ButtonHelper for each language button and forwards the clicked
 * code to the LangListener.
 */
package ru.torteza.skin.smoke.content.panel.add;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.Logger;
import org.beryl.gui.Widget;
import org.beryl.gui.util.XmlguiImageStore;
import org.beryl.gui.widgets.Button;
import org.beryl.gui.widgets.Panel;

import ru.torteza.app.AppEnvironment;
import ru.torteza.app.ProblemNotifier;
import ru.torteza.gui.components.button.ClickButton;
import ru.torteza.gui.screen.Screen;
import ru.torteza.gui.screen.menu.LayerData;
import ru.torteza.provider.ProviderType;
import ru.torteza.skin.smoke.SmokeConstants;
import ru.torteza.skin.smoke.utils.ButtonHelper;

public class BsHeaderScreen implements Screen {
    private Panel basePanel;
    private Panel languageButtonsPanel;
    private Button serviceButtonWidget;
    private JPanel panel;
    private JLabel title;
    private ClickButton serviceButton;
    protected ClickButton offerButton;
    protected ClickButton searchButton;
    protected ClickButton statusButton;
    protected ClickButton checkButton;
    protected ClickButton nextButton;

    /**
     * Rebuilt by every updateLangButtons run and holds the Swing buttons in panel child order;
     * setLangs, setCurrentLocal and selectButton all iterate it.
     */
    private List<ClickButton> languageButtons;
    /**
     * One instance serves every language button, because it reads the clicked button from the
     * event source.
     */
    private LocalActionListener listener;
    private LangListener langListener;
    private Logger log;
    /**
     * Starts empty, so the language methods see no languages until setLangs replaces it.
     */
    private ArrayList<String> langs = new ArrayList<String>();

    /**
     * Sets up the logger, listener and empty button list; the panel constructor calls it first so
     * these exist before any widget lookup.
     */
    public BsHeaderScreen() {
        log = Logger.getLogger("gui");
        listener = new LocalActionListener();
        languageButtons = new ArrayList<ClickButton>();
    }

    public BsHeaderScreen(Panel wPanel, LangListener nLangListener, ActionListener offerListener) {
        this();
        basePanel = wPanel;
        langListener = nLangListener;

        // Optional lookups return null when the layout has no such widget, hence each null check;
        // the service button starts hidden until setData supplies an icon.
        serviceButtonWidget = Button.findOptionWidgetInParent("serviceHeaderButton", wPanel);
        if (serviceButtonWidget != null) {
            serviceButton = (ClickButton)serviceButtonWidget.getWidget();
            serviceButton.setVisible(false);
        }

        // Stays hidden until setData sets its text, and setData shows it even when that text is
        // empty.
        title = org.beryl.gui.widgets.Label.findOptionComponentInParent("headerLabel", wPanel);
        if (title != null) {
            title.setVisible(false);
        }
        // Gets no listener here; callers reach it through getNextButton.
        nextButton = Button.findOptionComponentInParent("nextHeaderButton", wPanel);

        offerButton = Button.findOptionComponentInParent("offerButton", wPanel);
        if (offerButton != null){
            offerButton.addActionListener(offerListener);
        }
        searchButton = Button.findOptionComponentInParent("searchButton", wPanel);
        if (searchButton != null){
            searchButton.addActionListener(new LocalSearchListener());
        }
        statusButton = Button.findOptionComponentInParent("statusButton", wPanel);
        if (statusButton != null){
            statusButton.addActionListener(new LocalStatusListener());
        }
        checkButton = Button.findOptionComponentInParent("checkButton", wPanel);
        if (checkButton != null){
            checkButton.addActionListener(new LocalCheckCopyListener());
        }
        // The base panel's widget is cast to JPanel, so the layout root must be a JPanel.
        panel = (JPanel)wPanel.getWidget();
        // May be null, in which case updateLangButtons returns at once and no language buttons are
        // collected.
        languageButtonsPanel = Panel.findOptionWidgetInParent("languageButtonsPanel", wPanel);
    }

    /**
     * Asks the language panel to lay out one cell per language, then collects every Button child
     * whose name is a cell-template key. Each collected button stores its widget as the "widget"
     * client property and gets mouse selection checks enabled. Any exception is passed to
     * ProblemNotifier and swallowed, leaving languageButtons as far as it was built.
     */
    private void updateLangButtons() {
        try {
            if ((languageButtonsPanel == null) || (langs == null) || (langs.isEmpty()))
                return;

            languageButtonsPanel.updateLayout(langs.size(), false);
            // A fresh list replaces the old one, so buttons from an earlier layout drop out of
            // selection handling.
            languageButtons = new ArrayList<ClickButton>();
            for (int i = 0; i < languageButtonsPanel.getChildCount(); i++) {
                Widget item = languageButtonsPanel.getChild(i);
                if (item instanceof org.beryl.gui.widgets.Button)
                    if (languageButtonsPanel.isCellTemplatesMapContainsKey(item.getName())) {
                        org.beryl.gui.widgets.Button languageButtonWidget = (org.beryl.gui.widgets.Button) item;
                        ClickButton languageButton = (ClickButton) languageButtonWidget.getWidget();
                        // Stops a button reached twice from being added twice, while
                        // updateLangButton below still runs for it.
                        if (!languageButtons.contains(languageButton)) {
                            languageButton.putClientProperty("widget", languageButtonWidget);
                            languageButtonWidget.setMouseEventCheckSelection(true);
                            languageButtons.add(languageButton);
                        }
                        updateLangButton(languageButton);
                    }
            }
        }
        catch (Exception ex) {
            ProblemNotifier.notifyError(ex);
        }

    }

    /**
     * Duplicates are dropped, keeping the order of first occurrence: {"ru","en","ru"} gives [ru,
     * en]. A null array gives an empty list, which makes updateLangButtons return early.
     */
    public void setLangs(String[] nlangs) {
        try {
            ArrayList<String> langList = new ArrayList<String>();
            if (nlangs != null) {
                for (String langName : nlangs) {
                    if (!langList.contains(langName))
                        langList.add(langName);
                }
            }
            langs = langList;
            log.info("langs = " + langs);

            updateLangButtons();
            int i = 0;
            // The index advances only for buttons carrying a "widget" property, so languages map
            // in order onto those buttons; with [ru, en] and three such buttons, the third gets no
            // lang. For "ru" the icon path is buttons/langs/ru.png, and a button that still has no
            // icon shows "RU" instead.
            for (ClickButton cb : languageButtons) {
                if ((i < langs.size()) && (cb.getClientProperty("widget") != null)) {
                    String lang = langs.get(i);
                    org.beryl.gui.widgets.Button cbW = (org.beryl.gui.widgets.Button) cb.getClientProperty("widget");
                    cbW.setProperty("icon", "buttons/langs/" + lang + ".png");
                    if (cb.getIcon() == null) {
                        cb.setText(lang.toUpperCase());
                    }
                    cb.putClientProperty("lang", lang);
                    i++;
                }
            }

        }
        catch (Exception ex) {
            ProblemNotifier.notifyError(ex);
        }
    }

    public ClickButton getNextButton(){
        return nextButton;
    }

    public ClickButton getServiceButton(){
        return serviceButton;
    }

    /**
     * Selects the button whose locale is nLocale, else the first whose language matches; does
     * nothing when baseLocale is null or no button matches.
     */
    public void setCurrentLocal(Locale nLocale, Locale baseLocale) {
        ClickButton cButton = null;
        for (ClickButton button : languageButtons) {
            if ((button.getClientProperty("lang") != null) && (baseLocale != null)) {
                String langProp = (String) button.getClientProperty("lang");
                // A "lang" without an underscore borrows baseLocale's country: with base ru_RU,
                // "en" becomes en_RU, while "en_US" stays en_US.
                String[] split = langProp.split("_");
                Locale buttonLocal = new Locale(split[0], split.length > 1 ? split[1] : baseLocale.getCountry());
                //Comparison locales
                if (buttonLocal.equals(nLocale)) {
                    cButton = button;
                    break;
                }
                // Only the first language-only match is kept, and a later exact match still wins
                // through the break above. With nLocale en_US, base ru_RU and buttons "en" then
                // "en_US", "en" becomes en_RU and is picked as a language match; "en_US" then
                // matches exactly and replaces it.
                if (cButton == null && nLocale.getLanguage().equals(buttonLocal.getLanguage())) {
                    cButton = button;
                }
            }
        }
        if (cButton != null) {
            selectButton(cButton);
        }
    }

    /**
     * Loads buttons/langs/<lang>.png from the image store only when the button has no icon yet,
     * then hands the button and the shared listener to ButtonHelper.
     */
    private void updateLangButton(final ClickButton button) {
        if (button.getIcon() == null) {
            button.setIcon(XmlguiImageStore.getInstance().getIcon("buttons/langs/" + button.getClientProperty("lang") + ".png"));
        }
        ButtonHelper.clearListenersButton(button, listener);
        }

    /**
     * Picks the title in this order: the root's langs entry for "language_COUNTRY", then the entry
     * for the language alone, then the root's own non-empty invitation, else "". For locale ru_RU
     * with only a "ru" entry, that entry's invitation is used. A matched entry with a null
     * invitation yields "" rather than falling through. The icon path is set whenever a root
     * exists; with no data or no root it stays null, and the service button is hidden.
     */
    public void setData(LayerData nData) {
        String textTitle = "";
        String iconStrPath = null;
        if ((nData != null) && (nData.getRoot()) != null) {

            iconStrPath = SmokeConstants.imageGroupPath + nData.getRoot().getImage();
            if (nData.getRoot().getLangs() != null && nData.getLocale() != null && nData.getRoot().getLangs().get(nData.getLocale().getLanguage() + "_" + nData.getLocale().getCountry()) != null) {
                String inv = nData.getRoot().getLangs().get(nData.getLocale().getLanguage() + "_" + nData.getLocale().getCountry()).getInvitation();
                textTitle = (inv == null) ? "" : inv;
            } else if (nData.getRoot().getLangs() != null && nData.getLocale() != null && nData.getRoot().getLangs().get(nData.getLocale().getLanguage()) != null) {
                String inv = nData.getRoot().getLangs().get(nData.getLocale().getLanguage()).getInvitation();
                textTitle = (inv == null) ? "" : inv;
            } else if (nData.getRoot().getInvitation() != null && !nData.getRoot().getInvitation().isEmpty()) {
                textTitle = nData.getRoot().getInvitation();
            }
        }

        setData(textTitle, iconStrPath);
    }

    /**
     * The service button is shown only when the image store returns an icon for the path. Its icon
     * is then set and, when the widget defines a "size" property, rescaled to that size.
     * Exceptions go to ProblemNotifier.
     */
    public void setData(String textTitle, String iconStrPath) {
        try {

            if (title != null) {
                title.setText(textTitle);
                title.setVisible(true);
            }
            if (serviceButton != null) {
                if (iconStrPath != null) {
                    Icon icon = XmlguiImageStore.getInstance().getIcon(iconStrPath);
                    boolean isVisible = icon != null;
                    if (serviceButtonWidget != null) {
                        Dimension buttonSize = null;
                        if (serviceButtonWidget.getProperty("size") != null) {
                            buttonSize = (Dimension) serviceButtonWidget.getProperty("size");
                        }
                        serviceButton.setIcon(icon);
                        if (buttonSize != null)
                            Button.resizeImageButton(serviceButton, buttonSize);
                    }
                    serviceButton.setVisible(isVisible);
                } else {
                    serviceButton.setVisible(false);
                }
            }
            // Revalidating lets the layout account for the changed visibility and icon size.
            basePanel.getWidget().revalidate();
        } catch (Exception ex) {
            ProblemNotifier.notifyError(ex);
        }
    }

    public JPanel getPanel() {
        return panel;
    }

    /**
     * Only buttons carrying a "widget" property take part: each one has both its widget selection
     * and its Swing selection cleared, then both are set on cb. If cb lacks the property, no
     * selection changes.
     */
    private void selectButton(ClickButton cb) {
        if (cb.getClientProperty("widget") != null) {
            for (ClickButton ocb : languageButtons) {
                if ((ocb.getClientProperty("widget") != null)) {
                    org.beryl.gui.widgets.Button oLangButton = (org.beryl.gui.widgets.Button) ocb.getClientProperty("widget");
                    oLangButton.setSelected(false);
                    ocb.setSelected(false);
                }
            }
            org.beryl.gui.widgets.Button langButton = (org.beryl.gui.widgets.Button) cb.getClientProperty("widget");
            langButton.setSelected(true);
            cb.setSelected(true);
        }
    }

    /**
     * Deferred with invokeLater, so the callback and the selection run on a later event-queue
     * pass; the LangListener is told before the button is selected. A button with no "lang" passes
     * null.
     */
    private class LocalActionListener implements ActionListener {
        public void actionPerformed(final ActionEvent e) {
            EventQueue.invokeLater(new Runnable() {
                public void run() {
                    ClickButton cb = (ClickButton) e.getSource();
                    String lang = (String) cb.getClientProperty("lang");
                    if (langListener != null)
                        langListener.onLang(lang);
                    selectButton(cb);
                }
            });
        }
    }

    /**
     * Each of these three listeners has no state and opens its own provider type through
     * AppEnvironment.
     */
    private class LocalSearchListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            AppEnvironment.getInstance().open(ProviderType.SearchService);
        }
    }

    private class LocalStatusListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            AppEnvironment.getInstance().open(ProviderType.PaymentStatusProvider);
        }
    }

    private class LocalCheckCopyListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            AppEnvironment.getInstance().open(ProviderType.ChCopyProvider);
        }
    }

}
