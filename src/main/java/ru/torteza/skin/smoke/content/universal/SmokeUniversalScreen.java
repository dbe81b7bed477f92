/*
 * Builds a data-entry screen whose input rows come from a screen description. The constructor
 * connects an on-screen digit keyboard and a letter keyboard to one shared rotate listener and
 * chooses which next button to use. init pairs each generated row panel, in order, with a field
 * from the description and wraps it in a text, number, selector or auto-complete input panel. The
 * resulting component list is handed by reference to the keyboard listener and the action
 * notifier. Selecting a component moves the highlight and help text and retargets the keyboards,
 * and each change re-checks validity to enable or disable the next button.
 */
package ru.torteza.skin.smoke.content.universal;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.beryl.gui.Widget;
import org.beryl.gui.widgets.Button;
import org.beryl.gui.widgets.Label;
import org.beryl.gui.widgets.Panel;

import ru.torteza.app.CommissionRender;
import ru.torteza.app.ProblemNotifier;
import ru.torteza.gui2.keyboard.KeyboardListener;
import ru.torteza.gui2.keyboard.letter.RotateKeyboardListener;
import ru.torteza.gui2.keyboard.loader.FileSetLoader;
import ru.torteza.gui2.screen.CommonScreen;
import ru.torteza.gui2.screen.ScreenInit;
import ru.torteza.gui2.screen.ScreenListener;
import ru.torteza.gui2.screen.input.InputComponent;
import ru.torteza.gui2.screen.listener.SimpleRedirectListener;
import ru.torteza.gui2.screen.listener.ng.ActionNotifier;
import ru.torteza.gui2.screen.listener.ng.ButtonActionListener;
import ru.torteza.gui2.screen.listener.ng.CommonActionNotifier;
import ru.torteza.gui2.screen.textfield.InputFieldModel;
import ru.torteza.input.model.field.Field;
import ru.torteza.input.model.field.FieldType;
import ru.torteza.input.model.field.IdentityField;
import ru.torteza.input.model.field.InitException;
import ru.torteza.input.model.field.autocomplete.AutoCompleteField;
import ru.torteza.input.model.field.numeric.NumericField;
import ru.torteza.input.model.field.selector.SelectorField;
import ru.torteza.input.model.field.text.Keyboard;
import ru.torteza.input.model.field.text.KeyboardType;
import ru.torteza.input.model.field.text.TextField;
import ru.torteza.input.model.screen.description.ScreenDescription;
import ru.torteza.input.model.screen.description.UniScreenDescription;
import ru.torteza.service.comission.Commission;
import ru.torteza.skin.smoke.bundle.Messages;
import ru.torteza.skin.smoke.content.components.DigitalKeyboard;
import ru.torteza.skin.smoke.content.components.LetterKeyboard;
import ru.torteza.skin.smoke.content.panel.add.AutoCompleteInputPanel;
import ru.torteza.skin.smoke.content.panel.add.InputPanel;
import ru.torteza.skin.smoke.content.panel.add.NumberInputPanel;
import ru.torteza.skin.smoke.content.panel.add.SelectorInputPanel;
import ru.torteza.skin.smoke.content.panel.add.TextInputPanel;
import ru.torteza.skin.smoke.utils.AdvHelper;
import ru.torteza.skin.smoke.utils.ButtonHelper;
import ru.torteza.skin.smoke.utils.DataHelper;
import ru.torteza.skin.smoke.utils.LocalizeHelper;
import ru.torteza.skin.smoke.utils.StringUtils;
import ru.torteza.system.util.PathUtils;

public class SmokeUniversalScreen extends BaseScreen implements CommonScreen {
    protected DigitalKeyboard digitalKeyboard;
    protected LetterKeyboard letterKeyboard;
    protected JLabel helpLabel;
    protected Label comissionLabel;
    protected Label minSumLabel;
    /**
     * Gets the same screen listener as the notifier in setListener.
     */
    private SimpleRedirectListener redirectListener;
    protected InputFieldModel model;
    /**
     * Holds only the panel built most recently during init; inputPanels keeps all of them.
     */
    protected InputPanel inputPanel;
    /**
     * Snapshot of the generated panel's direct Swing children, used to tell real row panels from
     * other child widgets.
     */
    protected List<Component> components;
    /**
     * inputComponents and inputPanels are filled in the same order, and setFocus relies on that,
     * so index i of one matches index i of the other.
     */
    protected List<InputComponent> inputComponents;
    /**
     * Row panels in layout order; each is paired with the field at the same index in init.
     */
    protected List<Widget> inputWidgets;
    protected List<InputPanel> inputPanels;
    /**
     * One listener is shared by both keyboards, so keys from either go to whichever component is
     * active.
     */
    protected RotateKeyboardListener keyboardListener = new RotateKeyboardListener();

    public SmokeUniversalScreen(String nScreenKey) throws Exception {
        // A null key falls back to the "UniversalScreen" layout.
        super((nScreenKey != null ? nScreenKey : "UniversalScreen"), false);
        // The notifier may already be set during super construction; it is created here so the
        // casts to CommonActionNotifier in init and setListener have an instance.
        if (notifier == null) {
            notifier = new CommonActionNotifier();
        }
        inputPanels = new ArrayList<InputPanel>();
        inputComponents = new ArrayList<InputComponent>();
        inputWidgets = new ArrayList<Widget>();

        // Looked up by name once; setFocus writes the focused panel's help text into it.
        helpLabel = (JLabel) Widget.findComponentInParent("helpLabel", mainWidgetPanel);
        digitalKeyboard = new DigitalKeyboard(mainWidgetPanel);

        digitalKeyboard.addKeyboardListener(keyboardListener);

        // A screen-specific keyboard set is used only if a readable entry exists under the
        // keyboards folder, e.g. key "Foo" gives "smoke/Foo", otherwise the shared "smoke/" set is
        // loaded.
        String keyPath = "smoke/";
        if (nScreenKey != null) {
            File f = new File(PathUtils.getAppHome(), "/resources/keyboards/smoke/" + nScreenKey);
            if (f.exists() && f.canRead()) {
                keyPath += nScreenKey;
            }
        }
        letterKeyboard = new LetterKeyboard(mainWidgetPanel,
                new FileSetLoader(new File(PathUtils.getAppHome(),
                "/resources/keyboards/"), keyPath));

        letterKeyboard.addKeyboardListener(keyboardListener);

        redirectListener = new SimpleRedirectListener();
        if (contentPanel != null) {
            // A next button placed inside the content layout is used in preference to the
            // navigation bar's.
            if (nextButton == null) {
                nextButton = Button.findOptionComponentInParent("nextButton", contentPanel);
            }
            comissionLabel = Label.findOptionWidgetInParent("comissionLabel", contentPanel);
            minSumLabel = Label.findOptionWidgetInParent("minSumLabel", contentPanel);
        }
        // When the content supplies its own next button, the navigation bar's copy is hidden so
        // only one is shown; otherwise the navigation bar's button is reused.
        if (nextButton != null) {
            navigationButtonScreen.setNextButtonVisible(false);
        } else {
            nextButton = navigationButtonScreen.getNextButton();
        }
        if (nextButton != null) {
            nextButton.setVisible(true);
            // Pressing next sends the "Next" action through the notifier, which also holds the
            // input components.
            nextButton.addActionListener(new ButtonActionListener("Next", notifier));
        }
        mainPanel.setVisible(true);
    }

    /**
     * Resizes the generated panel for the description's field count and collects its row panels
     * into inputWidgets, failing only by reporting the error.
     */
    protected void initGeneratedPanel(ScreenDescription screenDescription) {
        try {
            if (generatedPanel != null) {
                // Sizes the layout to the number of fields, so the panel can hold one row per
                // field.
                generatedPanel.updateLayout(screenDescription.getSequence().getFields().size(), true);

                if (generatedPanel.getChildCount() > 0) {
                    //init input fields
                    inputWidgets.clear();
                    inputComponents.clear();
                    inputPanels.clear();
                    JPanel contentJPanel = (JPanel) generatedPanel.getWidget();
                    components = Arrays.asList(contentJPanel.getComponents());
                    for (int index = 0; index < generatedPanel.getChildCount(); index++) {
                        // Only Panel children whose Swing component sits directly in the content
                        // JPanel count as rows; other child widgets are skipped.
                        if (generatedPanel.getChild(index) instanceof Panel && components.contains(generatedPanel.getChild(index).getWidget())) {
                            inputWidgets.add(generatedPanel.getChild(index));
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // The error is reported, not rethrown, so init goes on with whatever rows were
            // collected, possibly none.
            ProblemNotifier.notifyError(ex);
        }
    }

    protected void setTextOnInputPanel(String title, InputPanel inputPanel) {
        if (inputPanel.getViewTitle() != null) {
            // Before the first layout pass the title's size is 0 wide, so the preferred width is
            // used to wrap the text instead.
            int width = (inputPanel.getViewTitle().getSize().width > 0) ? inputPanel.getViewTitle().getSize().width : inputPanel.getViewTitle().getPreferredSize().width;
            ButtonHelper.setTextOnLabel(inputPanel.getViewTitle(), title, width, inputPanel.getViewTitle().getFont());
        }
    }

    /**
     * Order matters here: the base init and field check run first, then the rows are laid out, and
     * only then are fields bound to rows, focus set and the component list published to the
     * listeners.
     */
    public void init(ScreenDescription screenDescription, ScreenInit screenInit) throws InitException {
        super.init(screenDescription, screenInit);
        throwInitFieldException(screenDescription);
        try {
            AdvHelper.loadBannerPanel(bannerPanel, screenInit.getService(), serviceRedirectListener, true, "UNIVERSAL", "TOP");

            initNavButtonsByBaseNotifier();
            initGeneratedPanel(screenDescription);
            if (contentPanel != null) {
                contentPanel.recreateLayout();
            }

            // The commission shown is the one picked for the stored "keeper-sum" value.
            Commission commission = DataHelper.selectMaxPrioritetCommission(screenInit, screenInit.getData().get("keeper-sum"));
            if (comissionLabel != null) {
                comissionLabel.setProperty("text",
                        LocalizeHelper.safeLocalize(comissionLabel) + " " + CommissionRender.format(commission.getPercentValue()) + "%");
            }
            if (minSumLabel != null) {
                minSumLabel.setProperty("text",
                        LocalizeHelper.safeLocalize(minSumLabel) + " " + StringUtils.setSumText(screenInit.getService().getMinSum()));
            }

            String focusedField = null;
            if (screenDescription instanceof UniScreenDescription) {
                UniScreenDescription usd = (UniScreenDescription) screenDescription;
                focusedField = usd.getFocusedField();
            }
            // The main panel stays hidden while rows are rebuilt and is shown again only after the
            // lists are published.
            mainPanel.setVisible(false);
            Messages.setLocale(screenInit.getLocale());
            letterKeyboard.setLocale(screenInit.getLocale());
            List<IdentityField> initFields = DataHelper.loadInitFields(screenDescription, screenInit);
            InputComponent focusedComp = null;
                int i = 0;
                // Pairs rows with fields by index, e.g. 5 rows and 3 fields bind rows 0-2 and hide
                // rows 3 and 4; fields beyond the row count are not shown.
                for (Widget widget : inputWidgets) {
                    if (i >= initFields.size()) {
                        widget.getWidget().setVisible(false);
                    } else {
                        Field f = initFields.get(i);
                        InputComponent component = null;
                        if (f.getType() == FieldType.Letter) {
                            TextField field = (TextField) f;
                            // Each panel gets the stored value for its field id as its starting
                            // value, and a focus listener bound to this screen.
                            inputPanel = new TextInputPanel((Panel) widget, field, screenInit.getData().get(f.getId()), new UniversLocalFocusListeer(this));
                            setTextOnInputPanel(field.getTitle(), inputPanel);
                            inputPanel.setInfoButtonVisible(false);
                            inputPanel.setHelpString(DataHelper.formatHelp(field.getHelp(), screenInit));
                            inputPanels.add(inputPanel);
                            component = inputPanel.getInputComponent();
                        } else if (f.getType() == FieldType.Numeric) {
                            NumericField nf = (NumericField) f;
                            inputPanel = new NumberInputPanel((Panel) widget, nf, screenInit.getData().get(f.getId()), new UniversLocalFocusListeer(this));
                            setTextOnInputPanel(nf.getTitle(), inputPanel);
                            inputPanel.setInfoButtonVisible(false);
                            inputPanel.setHelpString(DataHelper.formatHelp(nf.getHelp(), screenInit));
                            inputPanels.add(inputPanel);
                            component = inputPanel.getInputComponent();
                            
                        } else if (f.getType() == FieldType.Selector) {
                            SelectorField field = (SelectorField) f;
                            inputPanel = new SelectorInputPanel((Panel) widget, field, screenInit.getData().get(f.getId()), new UniversLocalFocusListeer(this));
                            setTextOnInputPanel(field.getTitle(), inputPanel);
                            inputPanel.setInfoButtonVisible(false);
                            inputPanel.setHelpString(DataHelper.formatHelp(field.getHelp(), screenInit));
                            inputPanels.add(inputPanel);
                            component = inputPanel.getInputComponent();
                        } else if (f.getType() == FieldType.AutoComplete) {
                            AutoCompleteField field = (AutoCompleteField) f;
                            inputPanel = new AutoCompleteInputPanel((Panel) widget, field, screenInit.getData().get(f.getId()), new UniversLocalFocusListeer(this));
                            setTextOnInputPanel(field.getTitle(), inputPanel);
                            inputPanel.setInfoButtonVisible(false);
                            inputPanel.setHelpString(DataHelper.formatHelp(field.getHelp(), screenInit));
                            inputPanels.add(inputPanel);
                            component = inputPanel.getInputComponent();
                        }
                        // A field type with no branch leaves component null, so nothing is added
                        // to either list for it.
                        if (component != null) {
                            inputComponents.add(component);
                        }
                        
                        // With no focused field named, focusedField is null and never matches, so
                        // focus falls to the first component.
                        if (f.getId().equals(focusedField)) {
                            focusedComp = component;
                        }
                        i++;
                    }
                }
            if (!inputComponents.isEmpty()) {
                if (focusedComp != null) {
                    focusedComp.getFocus();
                    setFocus(focusedComp);
                } else {
                    inputComponents.get(0).getFocus();
                    setFocus(inputComponents.get(0));
                }
                // Enables next only if every prefilled component is already valid.
                processNext();
            }
            // The keyboard listener and the notifier get the same list object, so both see the
            // components built above.
            keyboardListener.setComponents(inputComponents);
            notifier.init();
            ((CommonActionNotifier) notifier).setComponents(inputComponents);
            mainPanel.setVisible(true);
        } catch (Exception ex) {
            // Any failure after the base init is rethrown wrapped in InitException, and the main
            // panel then stays hidden.
            throw new InitException(ex);
        }
    }

    /**
     * Runs only the superclass init, skipping this class's field binding, and reports a failure
     * instead of throwing it.
     */
    protected void initBase(ScreenDescription screenDescription, ScreenInit screenInit) {
        try {
            super.init(screenDescription, screenInit);
        } catch (Exception ex) {
            ProblemNotifier.notifyError(ex);
        }
    }

    /**
     * Routes both the action notifier's events and redirects to the same screen listener.
     */
    public void setListener(ScreenListener listener) {
        ((CommonActionNotifier) notifier).setListener(listener);
        redirectListener.setListener(listener);
    }

    public KeyboardListener getKeyboardListener() {
        return keyboardListener;
    }

    public ActionNotifier getActionNotifier() {
        return notifier;
    }

    /**
     * Uses non-short-circuit &=, so isValid runs on every component; an empty list leaves res true
     * and next enabled.
     */
    protected void processNext() {
        boolean res = true;
        for (InputComponent c : inputComponents) {
            res &= c.isValid();
        }
        if (nextButton != null) {
            nextButton.setEnabled(res);
        }
    }

    /**
     * Marks one component as focused: every other component gets onLostFocus, every row's view
     * label and input panel get their focused state, and the help label shows the focused row's
     * help.
     */
    protected void setFocus(InputComponent component) {
        int i = 0;
        for (InputComponent c : inputComponents) {
            if (c != component) {
                c.onLostFocus();
            }
            // The panel is taken by the component's position, which holds only while both lists
            // grow together in init.
            InputPanel ip = inputPanels.get(i);
            if (ip.getInputWidgetPanel() != null) {
                boolean isFocused = c == component;
                if (ip.getViewLabel() != null) {
                    ip.getViewLabel().setFocused(isFocused);
                }
                ip.getInputWidgetPanel().setFocused(isFocused);
                if (isFocused) {
                    helpLabel.setText(ip.getHelpString());
                }
            }
            i++;
        }
    }

    /**
     * Focus listener handed to every input panel; it calls back into this screen's keyboards and
     * focus state.
     */
    protected class UniversLocalFocusListeer extends LocalFocusListeer {

        protected UniversLocalFocusListeer(SmokeUniversalScreen screen) {
            super(screen);
        }

        /**
         * Points keyboard input and the field model at the selected component before the keyboards
         * are reconfigured.
         */
        public final void onSelect(InputComponent component, InputFieldModel model, Keyboard keyboard) {
            keyboardListener.setActiveComponent(component);
            setFocus(component);
            keyboardListener.setModel(model);
            // A null keyboard leaves both keyboards as they were.
            if (keyboard != null) {
                digitalKeyboard.init(keyboard);
                // The letter keyboard is disabled for a Digital keyboard type but still gets the
                // keyboard definition.
                letterKeyboard.setEnabled(keyboard.getType() != KeyboardType.Digital);
                letterKeyboard.init(keyboard);
            }
        }

        /**
         * Each edit re-runs the validity check that enables or disables next.
         */
        public final void onChange() {
            processNext();
        }
    }
}
