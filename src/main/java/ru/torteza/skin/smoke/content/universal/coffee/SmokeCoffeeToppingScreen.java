/*
 * Shows a topping step (a numeric sugar amount) for the chosen drink. The constructor routes Next,
 * Exit and Back to one shared CommonActionNotifier under the names "Next", "Exit" and "Prev", and
 * finds the banner and cup panels. init must follow construction: it loads banners, builds at most
 * one numeric input from the screen's first field, shows a cup image keyed by "#drink-id", and
 * hands the inputs to the notifier. Each change in the input re-runs processNext, which shows and
 * enables Next only while every input is valid; setListener forwards the screen listener to the
 * notifier.
 */
package ru.torteza.skin.smoke.content.universal.coffee;

import java.util.LinkedList;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import org.beryl.gui.util.XmlguiImageStore;
import org.beryl.gui.widgets.Panel;

import ru.torteza.gui.component.ImagePanel;
import ru.torteza.gui.utils.ScreenUtil;
import ru.torteza.gui2.keyboard.KeyboardListener;
import ru.torteza.gui2.screen.ScreenInit;
import ru.torteza.gui2.screen.ScreenListener;
import ru.torteza.gui2.screen.input.InputComponent;
import ru.torteza.gui2.screen.input.InputComponentListener;
import ru.torteza.gui2.screen.input.NumericInputComponent;
import ru.torteza.gui2.screen.input.NumericInputComponentB;
import ru.torteza.gui2.screen.listener.ng.ActionNotifier;
import ru.torteza.gui2.screen.listener.ng.ButtonActionListener;
import ru.torteza.gui2.screen.listener.ng.CommonActionNotifier;
import ru.torteza.gui2.screen.textfield.InputFieldModel;
import ru.torteza.input.model.field.Field;
import ru.torteza.input.model.field.FieldType;
import ru.torteza.input.model.field.InitException;
import ru.torteza.input.model.field.numeric.NumericField;
import ru.torteza.input.model.field.text.Keyboard;
import ru.torteza.input.model.screen.description.ScreenDescription;
import ru.torteza.skin.smoke.bundle.Messages;
import ru.torteza.skin.smoke.content.universal.BaseScreen;
import ru.torteza.skin.smoke.utils.AdvHelper;
import ru.torteza.skin.smoke.utils.ButtonHelper;

public class SmokeCoffeeToppingScreen extends BaseScreen {

    private final Panel coffeePanel;

    /**
     * Hidden label given to the numeric input as its display target, so the sugar value is kept
     * without being shown.
     */
    private final JLabel suger = new JLabel();

    private final CommonActionNotifier coffeeNitifier;

    private LinkedList<InputComponent> components;
    private NumericInputComponent numericComponent;

    private ImagePanel bannerTopping;

    public SmokeCoffeeToppingScreen() throws Exception {
        super("CoffeeToppingScreen");
        // Disable unused elements
        suger.setVisible(false);

        coffeeNitifier = new CommonActionNotifier();

        // When the layout supplies its own nextButton, the navigation bar's Next is hidden.
        // Otherwise the bar's button is adopted, so later code always works through nextButton.
        if (nextButton != null) {
            navigationButtonScreen.setNextButtonVisible(false);
        } else {
            nextButton = navigationButtonScreen.getNextButton();
        }
        nextButton.setVisible(true);

        nextButton.addActionListener(new ButtonActionListener("Next", coffeeNitifier));

        bannerTopping = ButtonHelper.getBannerPanelParent(contentPanel);

        navigationButtonScreen.addExitActionListener(new ButtonActionListener("Exit", coffeeNitifier), false);
        navigationButtonScreen.addBackActionListener(new ButtonActionListener("Prev", coffeeNitifier), false);
        
        // This can be absent, which is why setCoffeeIcon checks it for null.
        coffeePanel = Panel.findOptionWidgetInParent("coffeePanel", contentPanel);
    }

    @Override
    public void init(ScreenDescription sd, ScreenInit si) throws InitException {
        super.init(sd, si);
        
        Messages.setLocale(si.getLocale());

      //Banner loading
        AdvHelper.loadBannerPanel(bannerTopping, si.getService(), serviceRedirectListener, true, "TOPPING", "TOPPING");
        AdvHelper.loadBannerPanel(bannerPanel, si.getService(), serviceRedirectListener, true, "TOP", "TOP");
        
        NumericField field = null;
        if (sd.getSequence().getFields() != null) {
            // Only the first initialised field is used, filled from the screen data. A non-numeric
            // first field aborts init with InitException. When the sequence has no fields, no
            // input is created.
            Field f = sd.getSequence().initFields(ScreenUtil.toModel(si.getData())).get(0);
            if (!(f.getType() == FieldType.Numeric)) {
                throw new InitException("Field has wrong type");
            }
            field = (NumericField) f;
        }
        updateNextButton(sd, new ButtonActionListener("Next", coffeeNitifier));
        // This is only provisional: the processNext call at the end of init decides the final
        // enabled and visible state.
        nextButton.setEnabled(true);
        Map<String, Object> data = si.getData();
        // With "#drink-id" 12 the path is coffee_cups/12.png; a missing key produces "null.png" in
        // the path.
        ImageIcon icon = XmlguiImageStore.getInstance().getIcon("icon/elements/coffee_cups/" + data.get("#drink-id") + ".png");
        setCoffeeIcon(icon);

        components = new LinkedList<InputComponent>();
        if (field != null) {
            // sugar components
            numericComponent = new NumericInputComponentB(suger, field, si.getData().get(field.getId()), new LocalFocusListeer(), null, null);
            components.add(numericComponent);
        }

        // listeners
        coffeeNitifier.init();
        coffeeNitifier.setComponents(components);
        processNext();
    }

    private void setCoffeeIcon(ImageIcon icon) {
        // Nothing happens if the icon, its image or the panel is missing. The panel's widget is
        // cast to ImagePanel.
        if (icon != null && coffeePanel != null && icon.getImage() != null) {
            ImagePanel iconPanel = (ImagePanel) coffeePanel.getWidget();
            iconPanel.setImage(icon.getImage(), false);
        }
    }

    @Override
    public void setListener(ScreenListener listener) {
        coffeeNitifier.setListener(listener);
    }

    @Override
    public KeyboardListener getKeyboardListener() {
        // Actions reach the screen listener through coffeeNitifier, which is wired in setListener,
        // rather than through a keyboard or action notifier getter.
        return null;
    }

    @Override
    public ActionNotifier getActionNotifier() {
        return null;
    }

    private class LocalFocusListeer implements InputComponentListener {

        @Override
        public void onSelect(InputComponent component, InputFieldModel model, Keyboard keyboard) {
        }

        @Override
        public void onChange() {
            processNext();
        }

    }

    @Override
    protected void processNext() {
        // Validity is ANDed over all inputs. With no inputs res stays true and Next is shown; one
        // invalid sugar value makes it false and hides Next.
        boolean res = true;
        for (InputComponent c : components) {
            res &= c.isValid();
        }

        nextButton.setEnabled(res);
        nextButton.setVisible(res);
    }

}
