/*
 * Builds a data-entry screen that shows one text or numeric input per field of the screen
 * description, placed into the child panels of a generated panel. The constructor binds Next, Exit
 * and Back to the shared notifier and connects a digital keyboard to a RotateKeyboardListener.
 * init then collects the child panels, fills each one with an input panel over its own field
 * model, and picks which input gets focus. When an input is selected through
 * NumsLocalFocusListeer, the keyboard listener and the focus highlight move to it and the keyboard
 * is reloaded; any edit re-checks every input to enable Next. setFocus and processNext walk lists
 * that init fills, so init must run first.
 */
package ru.torteza.skin.smoke.content.universal;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;

import org.beryl.gui.Widget;
import org.beryl.gui.widgets.Panel;

import ru.torteza.gui2.keyboard.letter.RotateKeyboardListener;
import ru.torteza.gui2.screen.ScreenInit;
import ru.torteza.gui2.screen.ScreenListener;
import ru.torteza.gui2.screen.input.InputComponent;
import ru.torteza.gui2.screen.listener.ng.ButtonActionListener;
import ru.torteza.gui2.screen.listener.ng.CommonActionNotifier;
import ru.torteza.gui2.screen.textfield.InputFieldModel;
import ru.torteza.gui2.screen.textfield.NumericFieldModel;
import ru.torteza.gui2.screen.textfield.TextFieldModel;
import ru.torteza.gui2.screen.textfield.ValidateUpdaterListener;
import ru.torteza.gui2.screen.textfield.ViewUpdaterListener;
import ru.torteza.input.model.field.Field;
import ru.torteza.input.model.field.FieldType;
import ru.torteza.input.model.field.IdentityField;
import ru.torteza.input.model.field.InitException;
import ru.torteza.input.model.field.numeric.NumericField;
import ru.torteza.input.model.field.text.Keyboard;
import ru.torteza.input.model.field.text.TextField;
import ru.torteza.input.model.field.text.VoidFormatter;
import ru.torteza.input.model.screen.description.ScreenDescription;
import ru.torteza.input.model.screen.description.UniScreenDescription;
import ru.torteza.skin.smoke.bundle.Messages;
import ru.torteza.skin.smoke.content.components.DigitalKeyboard;
import ru.torteza.skin.smoke.content.panel.add.InputPanel;
import ru.torteza.skin.smoke.content.panel.add.NumberInputPanel;
import ru.torteza.skin.smoke.content.panel.add.TextInputPanel;
import ru.torteza.skin.smoke.utils.AdvHelper;
import ru.torteza.skin.smoke.utils.ButtonHelper;
import ru.torteza.skin.smoke.utils.DataHelper;
import ru.torteza.skin.smoke.utils.StringUtils;

public class SmokeNumericsScreen extends SmokeNumericCommonScreen {

    /**
     * Swing children of the generated content panel. Only child widgets found here become input
     * slots.
     */
    private List<java.awt.Component> components;
    /**
     * Filled in step with inputPanels during init, so index i in one list matches index i in the
     * other; setFocus depends on this pairing.
     */
    private List<InputComponent> inputComponents;
    private List<Widget> inputWidgets;
    private List<InputPanel> inputPanels;
    /**
     * Kept for setFocus, which fills sum placeholders in help text from its service. It stays null
     * until init runs.
     */
    private ScreenInit si;
    private RotateKeyboardListener keyboardListener;

    public SmokeNumericsScreen() throws Exception {
        super("NumbersScreen");
        // Each button is rebound through ButtonHelper.clearListenersButton to send its action name
        // (Next, Exit or Prev) to the notifier. init hands the notifier the filled component list
        // again at its end.
        if (notifier != null) {
            ((CommonActionNotifier) notifier).setComponents(inputComponents);

            if (nextButton != null) {
                ButtonHelper.clearListenersButton(nextButton, new ButtonActionListener("Next", notifier));
            }

            if (navigationButtonScreen != null) {
                navigationButtonScreen.addExitActionListener(new ButtonActionListener("Exit", notifier), true);
                navigationButtonScreen.addBackActionListener(new ButtonActionListener("Prev", notifier), true);
            }
        }
        // Built once and reused across init calls. init gives it the current inputs, and onSelect
        // sets its active component and model.
        keyboardListener = new RotateKeyboardListener();
        digitalKeyboard = new DigitalKeyboard(mainWidgetPanel);
        digitalKeyboard.addKeyboardListener(keyboardListener);
        // The lists are created once here and cleared at the start of each init that finds child
        // panels.
        inputPanels = new ArrayList<InputPanel>();
        inputComponents = new ArrayList<InputComponent>();
        inputWidgets = new ArrayList<Widget>();
    }

    @Override
    public void init(ScreenDescription sd, ScreenInit si) throws InitException {
        this.si = si;
        // Base setup runs first, then the description's fields are checked before any widget is
        // touched.
        initBase(sd, si);
        throwInitFieldException(sd);
        try {

            AdvHelper.loadBannerPanel(bannerPanel, si.getService(), serviceRedirectListener, true, "NUMERICS", "TOP");

            if (generatedPanel != null) {

                // The generated panel is laid out from the number of fields in the sequence.
                generatedPanel.updateLayout(sd.getSequence().getFields().size(), true);
                if (generatedPanel.getChildCount() > 0) {
                    // Cleared so that a repeated init does not keep the inputs of a previous
                    // description.
                    inputWidgets.clear();
                    inputComponents.clear();
                    inputPanels.clear();

                    JPanel contentJPanel = (JPanel) generatedPanel.getWidget();
                    components = Arrays.asList(contentJPanel.getComponents());

                    // Only Panel children whose Swing widget sits directly in the content JPanel
                    // become slots, in child order.
                    for (int jj = 0; jj < generatedPanel.getChildCount(); jj++) {
                        if (generatedPanel.getChild(jj) instanceof org.beryl.gui.widgets.Panel) {
                            if (components.contains(generatedPanel.getChild(jj).getWidget())) {
                                inputWidgets.add(generatedPanel.getChild(jj));
                            }
                        }
                    }
                }
            }

            if (contentPanel != null) {
                contentPanel.recreateLayout();
            }

            String focusedField = null;

            if (sd instanceof UniScreenDescription) {
                UniScreenDescription usd = (UniScreenDescription) sd;
                focusedField = usd.getFocusedField();
            }

            // Hidden while the inputs are rebuilt and shown again at the end. If an exception is
            // thrown, the panel stays hidden.
            mainPanel.setVisible(false);
            Messages.setLocale(si.getLocale());
            InputComponent focusedComp = null;
            int i = 0;

            List<IdentityField> initFields = DataHelper.loadInitFields(sd, si);

            // loadInitFields has already dropped each field that must exist but has no value in
            // the screen data, so the check below holds for every field and i moves on at each
            // slot.
            for (Widget widget : inputWidgets) {
                // Slots beyond the field count are hidden. For example, 4 slots and 2 fields leave
                // slots 2 and 3 hidden.
                widget.getWidget().setVisible((i < initFields.size()));
                // A field is used when it is not marked as existing, or when the screen data holds
                // a value under its id.
                if (i < initFields.size() && (!initFields.get(i).isExist() || si.getData().containsKey(initFields.get(i).getId()))) {

                    Field f = initFields.get(i);
                    InputComponent component = null;
                    // Letter fields get a text panel and Numeric fields get a number panel. Each
                    // panel's help string is formatted against the screen data.
                    if (f.getType() == FieldType.Letter) {
                        TextField field = (TextField) f;
                        TextInputPanel inputPanel = loadTextInputPanel(((org.beryl.gui.widgets.Panel) widget), field, si, f);
                        inputPanel.setHelpString(DataHelper.formatHelp(field.getHelp(), si));
                        inputPanels.add(inputPanel);
                        component = inputPanel.getInputComponent();
                    }
                    else if (f.getType() == FieldType.Numeric) {
                        NumericField nf = (NumericField) f;
                        NumberInputPanel inputPanel = loadNumberInputPanel(((org.beryl.gui.widgets.Panel) widget), nf, si, f);
                        inputPanel.setHelpString(DataHelper.formatHelp(nf.getHelp(), si));
                        inputPanels.add(inputPanel);
                        component = inputPanel.getInputComponent();
                    }
                    inputComponents.add(component);

                    // The focused field id comes only from a UniScreenDescription. If several
                    // fields match it, the last one wins.
                    if (f.getId().equals(focusedField)) {
                        focusedComp = component;
                    }
                    i++;
                }
            }

            // Focus and Next are set only when at least one field got an input.
            if (!inputComponents.isEmpty()) {
                // Without a matching focused field, the first input takes focus.
                if (focusedComp != null) {
                    focusedComp.getFocus();
                    setFocus(focusedComp);
                }
                else {
                    inputComponents.get(0).getFocus();
                    setFocus(inputComponents.get(0));
                }
                // Sets Next from the validity of the inputs that were just built.
                processNext();
            }
            // The keyboard listener gets the same list that setFocus and processNext walk.
            keyboardListener.setComponents(inputComponents);
            notifier.init();
            ((CommonActionNotifier) notifier).setComponents(inputComponents);
            mainPanel.setVisible(true);
        } catch (Exception ex) {
            // Any failure during building is reported as an InitException that wraps the cause.
            throw new InitException(ex);
        }
    }

    /**
     * Builds a text input panel seeded from the screen data under the field id. Its new
     * TextFieldModel is stored in the inherited model field, which each call overwrites, so after
     * init that field holds the model of the last input built. The view updater mirrors model
     * changes into the panel unformatted, and the validator listener drives Next.
     */
    private TextInputPanel loadTextInputPanel(org.beryl.gui.widgets.Panel widget, TextField field, ScreenInit si, Field f) throws Exception {

        TextInputPanel inputPanel = new TextInputPanel(widget, field, si.getData().get(f.getId()), new NumsLocalFocusListeer(this));
        model = new TextFieldModel(
                field.getMaxLength(),
                field.getPrefix(),
                field.getPostfix(),
                field.isReadOnly(),
                field.getFilter());

        model.addListener(new ViewUpdaterListener(inputPanel.getView(), new VoidFormatter()));
        inputPanel.setViewTitleText(field.getTitle());
        inputPanel.setInfoButtonVisible(false);

        if (nextButton != null) {
            model.addListener(new ValidateUpdaterListener(nextButton, field.getValidator()));
        }

        return inputPanel;

    }

    /**
     * Numeric counterpart of loadTextInputPanel. The model takes the unit and decimal counts and
     * the extra character from the field's keyboard, and it also replaces the inherited model
     * field.
     */
    private NumberInputPanel loadNumberInputPanel(org.beryl.gui.widgets.Panel widget, NumericField nf, ScreenInit si, Field f) throws Exception {

        NumberInputPanel inputPanel = new NumberInputPanel(widget, nf, si.getData().get(f.getId()), new NumsLocalFocusListeer(this));

        model = new NumericFieldModel(
                nf.getUnitCount(),
                nf.getDecimalCount(),
                nf.isReadOnly(),
                nf.getFilter(),
                nf.getKeyboard().getExtraCharacter());

        model.addListener(new ViewUpdaterListener(inputPanel.getView(), new VoidFormatter()));
        inputPanel.setViewTitleText(nf.getTitle());
        inputPanel.setInfoButtonVisible(false);

        if (nextButton != null) {
            model.addListener(new ValidateUpdaterListener(nextButton, nf.getValidator()));
        }

        return inputPanel;

    }

    @Override
    public void setListener(ScreenListener listener) {
        ((CommonActionNotifier) notifier).setListener(listener);
    }

    /**
     * Walks the inputs with a parallel index into inputPanels. Every other input gets onLostFocus,
     * only the matching panel is highlighted, and its help text, if any, goes to the help label.
     */
    protected void setFocus(InputComponent component) {

        int i = 0;

        for (InputComponent c : inputComponents) {

            if (c != component) {
                c.onLostFocus();
            }

            InputPanel ip = inputPanels.get(i);

            if (ip.getInputWidgetPanel() != null) {

                boolean isFocused = (c == component);
                ip.getInputWidgetPanel().setFocused(isFocused);

                if (isFocused) {
                    String help = ip.getHelpString();

                    // Needs si from init. The $min_sum_purchase and $max_sum_purchase tokens
                    // become the service's minimum and maximum sums, formatted by
                    // StringUtils.setSumText.
                    if (help != null && si != null) {

                        help = help.replace("$min_sum_purchase", StringUtils.setSumText(si.getService().getMinSum()));
                        help = help.replace("$max_sum_purchase", StringUtils.setSumText(si.getService().getMaxSum()));
                        helpLabel.setText(help);

                    }

                }

            }
            i++;
        }
    }

    @Override
    protected void processNext() {
        // Next is enabled only if every input reports valid; a single invalid input disables it.
        boolean res = true;
        for (InputComponent c : inputComponents) {
            res &= c.isValid();
        }
        if (nextButton != null) {
            nextButton.setEnabled(res);
        }
    }

    /**
     * Focus listener given to each input panel; it routes selection and edits back to this screen.
     */
    public class NumsLocalFocusListeer extends LocalFocusListeer {

        protected NumsLocalFocusListeer(SmokeNumericsScreen screen) {
            super(screen);
        }

        @Override
        public final void onSelect(InputComponent component, InputFieldModel model, Keyboard keyboard) {
            // The keyboard listener is pointed at the component and its model, and the digital
            // keyboard is reloaded with that field's keyboard.
            keyboardListener.setActiveComponent(component);
            setFocus(component);
            keyboardListener.setModel(model);
            if (digitalKeyboard != null) {
                digitalKeyboard.init(keyboard);
            }
        }

        @Override
        public final void onChange() {
            processNext();
        }
    }
}
