/*
 * Shows the same generated data-entry screen as its parent, but renders selector fields as
 * check-box panels. init repeats the parent's sequence: banner, navigation buttons, row layout,
 * commission and minimum-sum labels, then binding fields to rows by index and publishing the
 * component list. Unlike the parent's init, which throws on base init failure, it calls initBase,
 * which runs only the grandparent init and reports a base failure instead of throwing. Text and
 * numeric fields use the same panels as the parent, and auto-complete fields have no branch here.
 */
package ru.torteza.skin.smoke.content.universal;

import java.util.List;

import org.beryl.gui.Widget;
import org.beryl.gui.widgets.Panel;

import ru.torteza.app.CommissionRender;
import ru.torteza.gui2.screen.ScreenInit;
import ru.torteza.gui2.screen.input.InputComponent;
import ru.torteza.gui2.screen.listener.ng.CommonActionNotifier;
import ru.torteza.input.model.field.Field;
import ru.torteza.input.model.field.FieldType;
import ru.torteza.input.model.field.IdentityField;
import ru.torteza.input.model.field.InitException;
import ru.torteza.input.model.field.numeric.NumericField;
import ru.torteza.input.model.field.selector.SelectorField;
import ru.torteza.input.model.field.text.TextField;
import ru.torteza.input.model.screen.description.ScreenDescription;
import ru.torteza.input.model.screen.description.UniScreenDescription;
import ru.torteza.service.comission.Commission;
import ru.torteza.skin.smoke.bundle.Messages;
import ru.torteza.skin.smoke.content.panel.add.NumberInputPanel;
import ru.torteza.skin.smoke.content.panel.add.SelectorToCheckBoxInputPanel;
import ru.torteza.skin.smoke.content.panel.add.TextInputPanel;
import ru.torteza.skin.smoke.utils.AdvHelper;
import ru.torteza.skin.smoke.utils.DataHelper;
import ru.torteza.skin.smoke.utils.LocalizeHelper;
import ru.torteza.skin.smoke.utils.StringUtils;

public class SmokeUniversalScreenCheckBox extends SmokeUniversalScreen {

    public SmokeUniversalScreenCheckBox(String nScreenKey) throws Exception {
        // A null key falls back to the "UniversalScreenCheckBox" layout before the parent applies
        // its own default.
        super((nScreenKey != null ? nScreenKey : "UniversalScreenCheckBox"));
    }

    public void init(ScreenDescription screenDescription, ScreenInit screenInit) throws InitException {
        // initBase is used because super.init would run the parent's own field binding with plain
        // selector panels; this way only the base screen setup runs.
        initBase(screenDescription, screenInit);
        throwInitFieldException(screenDescription);
        try {
            AdvHelper.loadBannerPanel(bannerPanel, screenInit.getService(), serviceRedirectListener, true, "UNIVERSAL", "TOP");

            initNavButtonsByBaseNotifier();
            // Collects the row panels and clears the lists from any earlier init, so the loop
            // below starts from empty lists.
            initGeneratedPanel(screenDescription);
            if (contentPanel != null) {
                contentPanel.recreateLayout();
            }

            // Same commission choice as the parent, driven by the stored "keeper-sum" value.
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
            // Rows are rebuilt while the main panel is hidden; it is shown again after the lists
            // are published.
            mainPanel.setVisible(false);
            Messages.setLocale(screenInit.getLocale());
            letterKeyboard.setLocale(screenInit.getLocale());
            List<IdentityField> initFields = DataHelper.loadInitFields(screenDescription, screenInit);
            InputComponent focusedComp = null;
            int i = 0;
            // Pairs the row at index i with field i; rows beyond the field count are hidden, and
            // fields beyond the row count are not shown.
            for (Widget widget : inputWidgets) {
                if (i >= initFields.size()) {
                    widget.getWidget().setVisible(false);
                } else {
                    Field f = initFields.get(i);
                    InputComponent component = null;
                    if (f.getType() == FieldType.Letter) {
                        TextField field = (TextField) f;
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
                        // The only difference from the parent's loop: selector fields get a
                        // check-box panel, still with a focus listener bound to this screen.
                        inputPanel = new SelectorToCheckBoxInputPanel((Panel) widget, field, screenInit.getData().get(f.getId()), new UniversLocalFocusListeer(this));
                        setTextOnInputPanel(field.getTitle(), inputPanel);
                        inputPanel.setInfoButtonVisible(false);
                        inputPanel.setHelpString(DataHelper.formatHelp(field.getHelp(), screenInit));
                        inputPanels.add(inputPanel);
                        component = inputPanel.getInputComponent();
                    }
                    // A field type with no branch here, such as auto-complete, yields no
                    // component, so the row keeps no input panel.
                    if (component != null) {
                        inputComponents.add(component);
                    }
                    
                    if (f.getId().equals(focusedField)) {
                        focusedComp = component;
                    }
                    i++;
                }
            }
            // Focus goes to the named field if found, otherwise to the first component, and then
            // the next button is enabled only if every component is valid.
            if (!inputComponents.isEmpty()) {
                if (focusedComp != null) {
                    focusedComp.getFocus();
                    setFocus(focusedComp);
                } else {
                    inputComponents.get(0).getFocus();
                    setFocus(inputComponents.get(0));
                }
                processNext();
            }
            // Both listeners share the same component list built above.
            keyboardListener.setComponents(inputComponents);
            notifier.init();
            ((CommonActionNotifier) notifier).setComponents(inputComponents);
            mainPanel.setVisible(true);
        } catch (Exception ex) {
            // Failures after the base init are wrapped in InitException, leaving the main panel
            // hidden.
            throw new InitException(ex);
        }
    }
}
