/*
 * Static factory methods that each build and return a new, pre-styled Swing label or button. Fonts
 * come from the FontFactory singleton, images from the BsImageStore singleton, colors from
 * SmokeConstants, and offsets and padding pass through Scaler. Nothing is cached, so each call
 * returns a fresh component that the caller owns and may restyle freely. The image buttons follow
 * a common sequence: set the font, set the normal icon, size the button to that icon if it loaded,
 * then set the pressed icon and white text. Several labels draw text on top of a background image
 * by using a negative icon-text gap or by centering the text over the icon.
 */
package ru.torteza.skin.smoke.factory.coffee;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import ru.torteza.gui.component.AdaptiveLabel;
import ru.torteza.gui.components.button.ClickButton;
import ru.torteza.gui.components.button.LabeledClickButton;
import ru.torteza.gui.utils.Scaler;
import ru.torteza.skin.smoke.BsImageStore;
import ru.torteza.skin.smoke.SmokeConstants;
import ru.torteza.skin.smoke.bundle.FontFactory;
import ru.torteza.skin.smoke.gui.coffee.PosLabel;
import ru.torteza.skin.smoke.gui.coffee.components.ToppingRadioButton;

/**
 * Every member is static and none keeps state between calls, so the factories can be called in any
 * order and any number of times.
 */
public class BsButtonFactory {
    /**
     * Builds an AdaptiveLabel in the bold font for key groupscreen.invitation. It has 2 pixels of
     * padding on every side, and its text is pushed to the trailing edge, which is the right edge
     * in left-to-right locales.
     */
    public static JLabel createLetterInvitationLabel() {
        AdaptiveLabel invitation = new AdaptiveLabel(FontFactory.getInstance().createBoldFont("groupscreen.invitation"));
        invitation.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        // setOpaque(true) is needed for the gray background (216, 217, 219) to paint at all.
        // Without it a JLabel leaves its background unpainted and the parent shows through.
        invitation.setOpaque(true);
        invitation.setHorizontalAlignment(SwingConstants.TRAILING);
        invitation.setBackground(new Color(216, 217, 219));
        return invitation;
    }

    public static JLabel createSplitterLabel() {
        // Wraps the splitter image in a plain label. If the store yields null, JLabel accepts it
        // and the label shows nothing.
        return new JLabel(BsImageStore.getInstance().getIcon("coffee/elements/splitter.png"));
    }

    /**
     * An opaque white help label. Top vertical alignment keeps the content anchored at the top
     * when the label is taller than its text, which matters for multi-line content.
     */
    public static JLabel createHelpLabel() {
        JLabel view = new JLabel();
        view.setOpaque(true);
        view.setBackground(Color.white);
        view.setFont(FontFactory.getInstance().createFont("groupscreen.help"));
        view.setVerticalAlignment(SwingConstants.TOP);
        view.setForeground(SmokeConstants.textColor);
        return view;
    }

    /**
     * Unlike createHelpLabel, this label stays non-opaque, so the parent shows behind it, and it
     * uses a fixed size argument of 24f instead of a keyed font.
     */
    public static JLabel createDigitalHelpLabel() {
        JLabel view = new JLabel();
        view.setFont(FontFactory.getInstance().createFont(24f));
        view.setForeground(SmokeConstants.textColorBlack);
        return view;
    }

    /**
     * Same top-anchored layout as createHelpLabel, but with the bold font for key
     * inputscreen.help. No opacity or background is set.
     */
    public static JLabel createHelpLabel2() {
        JLabel view = new JLabel();
        view.setFont(FontFactory.getInstance().createBoldFont("inputscreen.help"));
        view.setVerticalAlignment(SwingConstants.TOP);
        view.setForeground(SmokeConstants.textColor);
        return view;
    }

    /**
     * The four Scaler values and the "c,c" string go straight to the LabeledClickButton
     * constructor. The font is set on both the button and its inner JLabel, because setting only
     * one leaves the other on its default font. Preferred size follows the normal icon only, so
     * new art of a different size resizes the button; the pressed icon never affects layout.
     */
    public static LabeledClickButton createBackCoffeeButton() {
        LabeledClickButton button = new LabeledClickButton(Scaler.y(10), Scaler.y(7), Scaler.x(79), Scaler.x(3), "c,c");

        button.setFont(FontFactory.getInstance().createGothamFont(28f));
        button.getJLabel().setFont(FontFactory.getInstance().createGothamFont(28f));
        button.setIcon(BsImageStore.getInstance().getIcon("coffee/buttons/navigation/back_coffee.png"));
        // A missing image leaves getIcon() null, and calling getIconWidth on it would throw a
        // NullPointerException. The guard skips sizing in that case, and the component computes
        // its own preferred size.
        if(button.getIcon() != null)
        button.setPreferredSize(new Dimension(button.getIcon().getIconWidth(),button.getIcon().getIconHeight()));
        button.setPressedIcon(BsImageStore.getInstance().getIcon("coffee/buttons/navigation/back_coffee_press.png"));
        // White text is set on the button and again on its label for the same reason the font is
        // set twice.
        button.setForeground(SmokeConstants.textColorWhite);

        button.getJLabel().setForeground(SmokeConstants.textColorWhite);
        return button;
    }

    /**
     * Same steps as createBackCoffeeButton, but with the two-button compact images, and the inner
     * label is hidden so only the image shows. Font and color are still applied, so a later
     * getJLabel().setVisible(true) shows correctly styled text.
     */
    public static LabeledClickButton createBackCoffeeButtonLeft() {
        LabeledClickButton button = new LabeledClickButton(Scaler.y(10), Scaler.y(7), Scaler.x(79), Scaler.x(3), "c,c");

        button.setFont(FontFactory.getInstance().createGothamFont(28f));
        button.getJLabel().setFont(FontFactory.getInstance().createGothamFont(28f));
        button.setIcon(BsImageStore.getInstance().getIcon("coffee/buttons/navigation/compact/2button/back_coffee.png"));
        if(button.getIcon() != null)
        button.setPreferredSize(new Dimension(button.getIcon().getIconWidth(),button.getIcon().getIconHeight()));
        button.setPressedIcon(BsImageStore.getInstance().getIcon("coffee/buttons/navigation/compact/2button/back_coffee_press.png"));
        button.setForeground(SmokeConstants.textColorWhite);

        button.getJLabel().setForeground(SmokeConstants.textColorWhite);
        // Hiding the label does not clear its text, so any text a caller sets stays stored but
        // invisible.
        button.getJLabel().setVisible(false);
        return button;
    }

    /**
     * Single compact variant: it matches createBackCoffeeButtonLeft except for the image folder,
     * and the label is hidden here too.
     */
    public static LabeledClickButton createBackCoffeeButtonCompact() {
        LabeledClickButton button = new LabeledClickButton(Scaler.y(10), Scaler.y(7), Scaler.x(79), Scaler.x(3), "c,c");

        button.setFont(FontFactory.getInstance().createGothamFont(28f));
        button.getJLabel().setFont(FontFactory.getInstance().createGothamFont(28f));
        button.setIcon(BsImageStore.getInstance().getIcon("coffee/buttons/navigation/compact/back_coffee.png"));
        if(button.getIcon() != null)
            button.setPreferredSize(new Dimension(button.getIcon().getIconWidth(),button.getIcon().getIconHeight()));
        button.setPressedIcon(BsImageStore.getInstance().getIcon("coffee/buttons/navigation/compact/back_coffee_press.png"));
        button.setForeground(SmokeConstants.textColorWhite);

        button.getJLabel().setForeground(SmokeConstants.textColorWhite);
        button.getJLabel().setVisible(false);
        return button;
    }

    /**
     * Same sequence as createBackCoffeeButton, but the constructor receives Scaler.x(3) and
     * Scaler.x(76) instead of 79 and 3, and the next_coffee images are used. The label stays
     * visible.
     */
    public static LabeledClickButton createNextCoffeeButton() {
        LabeledClickButton button = new LabeledClickButton(Scaler.y(10), Scaler.y(7), Scaler.x(3), Scaler.x(76), "c,c");

        button.setFont(FontFactory.getInstance().createGothamFont(28f));
        button.getJLabel().setFont(FontFactory.getInstance().createGothamFont(28f));
        button.setIcon(BsImageStore.getInstance().getIcon("coffee/buttons/navigation/next_coffee.png"));
        if(button.getIcon() != null)
            button.setPreferredSize(new Dimension(button.getIcon().getIconWidth(),button.getIcon().getIconHeight()));
        button.setPressedIcon(BsImageStore.getInstance().getIcon("coffee/buttons/navigation/next_coffee_press.png"));
        button.setForeground(SmokeConstants.textColorWhite);

        button.getJLabel().setForeground(SmokeConstants.textColorWhite);
        return button;
    }

    /**
     * Two-button compact images with the label hidden. It matches createBackCoffeeButtonLeft in
     * every step except the images and the constructor values.
     */
    public static LabeledClickButton createNextCoffeeButtonRight() {
        LabeledClickButton button = new LabeledClickButton(Scaler.y(10), Scaler.y(7), Scaler.x(3), Scaler.x(76), "c,c");

        button.setFont(FontFactory.getInstance().createGothamFont(28f));
        button.getJLabel().setFont(FontFactory.getInstance().createGothamFont(28f));
        button.setIcon(BsImageStore.getInstance().getIcon("coffee/buttons/navigation/compact/2button/next_coffee.png"));
        if(button.getIcon() != null)
        button.setPreferredSize(new Dimension(button.getIcon().getIconWidth(),button.getIcon().getIconHeight()));
        button.setPressedIcon(BsImageStore.getInstance().getIcon("coffee/buttons/navigation/compact/2button/next_coffee_press.png"));
        button.setForeground(SmokeConstants.textColorWhite);

        button.getJLabel().setForeground(SmokeConstants.textColorWhite);
        button.getJLabel().setVisible(false);
        return button;
    }

    /**
     * Compact variant with a hidden label. It shares its constructor values with
     * createNextCoffeeButton.
     */
    public static LabeledClickButton createNextCoffeeButtonCompact() {
        LabeledClickButton button = new LabeledClickButton(Scaler.y(10), Scaler.y(7), Scaler.x(3), Scaler.x(76), "c,c");

        button.setFont(FontFactory.getInstance().createGothamFont(28f));
        button.getJLabel().setFont(FontFactory.getInstance().createGothamFont(28f));
        button.setIcon(BsImageStore.getInstance().getIcon("coffee/buttons/navigation/compact/next_coffee.png"));
        if(button.getIcon() != null)
            button.setPreferredSize(new Dimension(button.getIcon().getIconWidth(),button.getIcon().getIconHeight()));
        button.setPressedIcon(BsImageStore.getInstance().getIcon("coffee/buttons/navigation/compact/next_coffee_press.png"));
        button.setForeground(SmokeConstants.textColorWhite);

        button.getJLabel().setForeground(SmokeConstants.textColorWhite);
        button.getJLabel().setVisible(false);
        return button;
    }

    /**
     * Uses the bold font family instead of Gotham, its own constructor values (Scaler.x(5) and
     * Scaler.x(77)) and the larger next_coffee_big images.
     */
    public static LabeledClickButton createNextBigCoffeeButton() {
        LabeledClickButton button = new LabeledClickButton(Scaler.y(10), Scaler.y(7), Scaler.x(5), Scaler.x(77), "c,c");

        button.setFont(FontFactory.getInstance().createBoldFont(28f));
        button.getJLabel().setFont(FontFactory.getInstance().createBoldFont(28f));
        button.setIcon(BsImageStore.getInstance().getIcon("coffee/buttons/navigation/next_coffee_big.png"));
        if(button.getIcon() != null)
        button.setPreferredSize(new Dimension(button.getIcon().getIconWidth(),button.getIcon().getIconHeight()));
        button.setPressedIcon(BsImageStore.getInstance().getIcon("coffee/buttons/navigation/next_coffee_big_press.png"));
        button.setForeground(SmokeConstants.textColorWhite);

        button.getJLabel().setForeground(SmokeConstants.textColorWhite);
        return button;
    }

    /**
     * Unlike the LabeledClickButton factories, this one pins the size, minimum, maximum and
     * preferred size all to the icon's dimensions, so a layout manager that honors those bounds
     * can neither stretch nor shrink it. For example, a 300x80 image gives a button fixed at
     * 300x80. If the image is missing, none of the four is set.
     */
    public static ClickButton createNextInfoCoffeeBonusButton() {
        ClickButton button = new ClickButton();
        // Swing's multi-click threshold: any mouse press arriving within 1000 ms of the previous
        // one fires no action event, so rapid repeated taps trigger one action.
        button.setMultiClickThreshhold(1000);
        button.setFont(FontFactory.getInstance().createGothamFont(48f));
        button.setIcon(BsImageStore.getInstance().getIcon("buttons/bonus_agree.png"));
        button.setPressedIcon(BsImageStore.getInstance().getIcon("buttons/bonus_agree_press.png"));
        button.setForeground(SmokeConstants.textColorBrown);
        if (button.getIcon() != null) {
            Dimension dim = new Dimension(button.getIcon().getIconWidth(), button.getIcon().getIconHeight());
            button.setSize(dim);
            button.setMinimumSize(dim);
            button.setMaximumSize(dim);
            button.setPreferredSize(dim);
        }
        return button;
    }

    /**
     * PosLabel receives ten values, each passed through Scaler.x. The first is 8, the third is 52
     * and the rest are 53. The 60f regular font and black text are applied afterward.
     */
    public static JLabel createMobileViewLabel() {
        PosLabel posLabel = new PosLabel(new int[]{
                Scaler.x(8), Scaler.x(53), Scaler.x(52), Scaler.x(53), Scaler.x(53),
                Scaler.x(53), Scaler.x(53), Scaler.x(53), Scaler.x(53), Scaler.x(53)
        });
        posLabel.setFont(FontFactory.getInstance().createFont(60f));
        posLabel.setForeground(SmokeConstants.textColorBlack);
        return posLabel;
    }

    /**
     * Draws the text over the input image. The icon-text gap is minus 97% of the icon width, so
     * text placed after the icon by default starts back inside it. Example: a 400-pixel icon gives
     * (int)(-388.0) = -388, so the text begins 12 pixels from the icon's left edge. The int cast
     * truncates toward zero.
     */
    public static JLabel createNumberViewLabel() {
        AdaptiveLabel posLabel = new AdaptiveLabel(FontFactory.getInstance().createBoldFont("inputscreen.view"));
        posLabel.setIcon(BsImageStore.getInstance().getIcon("elements/input_mobile2.png"));
        if (posLabel.getIcon() != null)
            posLabel.setIconTextGap((int)(-0.97 * posLabel.getIcon().getIconWidth()));
        posLabel.setForeground(SmokeConstants.textColor);
        return posLabel;
    }

    /**
     * Text sits to the left of any icon a caller sets later. The label is opaque so the white
     * background paints.
     */
    public static JLabel createGroupViewLabel() {
        AdaptiveLabel view = new AdaptiveLabel(FontFactory.getInstance().createBoldFont("groupscreen.view"));
        view.setHorizontalTextPosition(SwingConstants.LEFT);
        view.setForeground(SmokeConstants.textColor);
        view.setOpaque(true);
        view.setBackground(Color.WHITE);
        return view;
    }

    /**
     * setHorizontalTextPosition places text relative to an icon, so with no icon set it has no
     * visible effect until a caller adds one. Compare createSumViewLabel, which uses
     * setHorizontalAlignment to center content within the label's own bounds.
     */
    public static JLabel createSumView() {
        JLabel view = new JLabel();
        view.setFont(FontFactory.getInstance().createFont(38f));
        view.setHorizontalTextPosition(SwingConstants.CENTER);
        view.setForeground(SmokeConstants.textColorBlue1);
        return view;
    }

    /**
     * Same as createSumView, at the smaller 28f size.
     */
    public static JLabel createSumView2() {
        JLabel view = new JLabel();
        view.setFont(FontFactory.getInstance().createFont(28f));
        view.setHorizontalTextPosition(SwingConstants.CENTER);
        view.setForeground(SmokeConstants.textColorBlue1);
        return view;
    }

    /**
     * Bold 28f black text centered within the label's width, unlike the sum views above, which
     * only center text against an icon.
     */
    public static JLabel createSumViewLabel() {
        JLabel view = new JLabel();
        view.setFont(FontFactory.getInstance().createBoldFont(28f));
        view.setHorizontalAlignment(SwingConstants.CENTER);
        view.setForeground(SmokeConstants.textColorBlack);
        return view;
    }

    /**
     * Gotham-font counterpart of createSumViewLabel, at 24f.
     */
    public static JLabel createSumViewCoffeeLabel() {
        JLabel view = new JLabel();
        view.setFont(FontFactory.getInstance().createGothamFont(24f));
        view.setHorizontalAlignment(SwingConstants.CENTER);
        view.setForeground(SmokeConstants.textColorBlack);
        return view;
    }

    /**
     * Built with exactly the same settings as createSumViewLabel, but in separate code, so editing
     * one does not change the other.
     */
    public static JLabel createGroupViewDigitalLabelTitle() {
        JLabel view = new JLabel();
        view.setFont(FontFactory.getInstance().createBoldFont(28f));
        view.setHorizontalAlignment(SwingConstants.CENTER);
        view.setForeground(SmokeConstants.textColorBlack);
        return view;
    }

    /**
     * Larger bold label aligned to the trailing edge, so values of different lengths line up on
     * the right in left-to-right locales.
     */
    public static JLabel createSumViewLabelBig() {
        JLabel view = new JLabel();
        view.setFont(FontFactory.getInstance().createBoldFont(44f));
        view.setHorizontalAlignment(SwingConstants.TRAILING);
        view.setForeground(SmokeConstants.textColorBlack);
        return view;
    }

    /**
     * No alignment is set, so text sits at JLabel's default leading position.
     */
    public static JLabel createSumViewCoffeeLabelBig() {
        JLabel view = new JLabel();
        view.setFont(FontFactory.getInstance().createGothamFont(30f));
        view.setForeground(SmokeConstants.textColorBlack);
        return view;
    }

    /**
     * Centered invitation text in the bold font for key inputscreen.invitation and
     * SmokeConstants.invitationTextColor.
     */
    public static JLabel createInvitationLabel() {
        JLabel invitation = new JLabel();
        invitation.setFont(FontFactory.getInstance().createBoldFont("inputscreen.invitation"));

        invitation.setForeground(SmokeConstants.invitationTextColor);
        invitation.setHorizontalAlignment(SwingConstants.CENTER);
        return invitation;
    }

    /**
     * Gotham 40f black text centered within the label.
     */
    public static JLabel createInvitationCoffeeLabel() {
        JLabel invitation = new JLabel();
        invitation.setFont(FontFactory.getInstance().createGothamFont(40f));

        invitation.setForeground(SmokeConstants.textColorBlack);
        invitation.setHorizontalAlignment(SwingConstants.CENTER);
        return invitation;
    }

    /**
     * Smaller 24f counterpart of createInvitationCoffeeLabel, with the same color and centering.
     */
    public static JLabel createInvitationCoffee16Label() {
        JLabel invitation = new JLabel();
        invitation.setFont(FontFactory.getInstance().createGothamFont(24f));
        invitation.setForeground(SmokeConstants.textColorBlack);
        invitation.setHorizontalAlignment(SwingConstants.CENTER);
        return invitation;
    }

    /**
     * Text is centered both horizontally and vertically over the supplied icon, so any text set
     * later is drawn on top of the image. The icon is used as given; a null icon yields a
     * text-only label with the same centering.
     */
    public static JLabel createSumCoffeeLabel(Icon noteIcon) {
        JLabel sum = new JLabel(noteIcon, SwingConstants.CENTER);
        sum.setVerticalTextPosition(SwingConstants.CENTER);
        sum.setHorizontalTextPosition(SwingConstants.CENTER);
        sum.setForeground(SmokeConstants.textColorNoteIcon);

        sum.setFont(FontFactory.getInstance().createBoldFont(16f));
        return sum;
    }

    /**
     * Uses Swing's Color.RED rather than a SmokeConstants color, unlike createPinCodeFailLabel.
     * The font comes from key inputscreen.fail.
     */
    public static JLabel createFailLabel() {
        JLabel fail = new JLabel();
        fail.setFont(FontFactory.getInstance().createFont("inputscreen.fail"));

        fail.setForeground(Color.RED);
        return fail;
    }

    /**
     * Icon-backed action button. No size is fixed here, so the component's own preferred-size
     * computation decides its size.
     */
    public static ClickButton createPinCodeButton() {
        ClickButton action = new ClickButton();
        action.setFont(FontFactory.getInstance().createBoldFont("pincode.button"));
        action.setIcon(BsImageStore.getInstance().getIcon("buttons/saction.png"));
        action.setPressedIcon(BsImageStore.getInstance().getIcon("buttons/saction_press.png"));
        action.setForeground(SmokeConstants.textColor);
        return action;
    }

    /**
     * Text is centered horizontally over the pincode input image. The vertical text position stays
     * at JLabel's default of center, so the text lands on the icon's middle.
     */
    public static JLabel createPinCodeViewLabel() {
        AdaptiveLabel posLabel = new AdaptiveLabel(FontFactory.getInstance().createBoldFont("pincode.view"));
        posLabel.setIcon(BsImageStore.getInstance().getIcon("elements/input_pincode.png"));
        posLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        posLabel.setForeground(SmokeConstants.textColor);
        return posLabel;
    }


    /**
     * Plain label in the bold font for key pincode.invitation.
     */
    public static JLabel createPinCodeInvitationLabel() {
        JLabel invitation = new JLabel();
        invitation.setFont(FontFactory.getInstance().createBoldFont("pincode.invitation"));
        invitation.setForeground(SmokeConstants.textColor);
        return invitation;
    }

    /**
     * Shares the pincode.invitation font key with createPinCodeInvitationLabel; only the red color
     * differs, so swapping one label for the other changes the color but not the metrics.
     */
    public static JLabel createPinCodeFailLabel() {
        JLabel invitation = new JLabel();
        invitation.setFont(FontFactory.getInstance().createBoldFont("pincode.invitation"));
        invitation.setForeground(SmokeConstants.textColorRed);
        return invitation;
    }

    /**
     * The button text comes through the constructor. The 1000 ms multi-click threshold suppresses
     * repeated actions from rapid presses, as in createNextInfoCoffeeBonusButton.
     */
    public static ClickButton createDialogButton(String text) {
        ClickButton action = new ClickButton(text);
        action.setMultiClickThreshhold(1000);
        action.setIcon(BsImageStore.getInstance().getIcon("buttons/action.png"));
        action.setPressedIcon(BsImageStore.getInstance().getIcon("buttons/action_press.png"));
        action.setFont(FontFactory.getInstance().createBoldFont(20f));
        action.setForeground(SmokeConstants.textColorGray2);
        return action;
    }

    /**
     * Same as createDialogButton except that it uses the Gotham font family.
     */
    public static ClickButton createDialogButtonCoffee(String text) {
        ClickButton action = new ClickButton(text);
        action.setMultiClickThreshhold(1000);
        action.setIcon(BsImageStore.getInstance().getIcon("buttons/action.png"));
        action.setPressedIcon(BsImageStore.getInstance().getIcon("buttons/action_press.png"));
        action.setFont(FontFactory.getInstance().createGothamFont(20f));
        action.setForeground(SmokeConstants.textColorGray2);
        return action;
    }

    /**
     * Bold 26f label in Swing's Color.BLACK.
     */
    public static JLabel createSearchLabel() {
        JLabel view = new JLabel();
        view.setFont(FontFactory.getInstance().createBoldFont(26f));
        view.setForeground(Color.BLACK);
        return view;
    }

    /**
     * Toggle button that shows target_e normally and target_s while selected.
     */
    public static JToggleButton createTargetButton() {
        JToggleButton button = new JToggleButton();
        button.setIcon(BsImageStore.getInstance().getIcon("buttons/target_e.png"));
        button.setSelectedIcon(BsImageStore.getInstance().getIcon("buttons/target_s.png"));
        // These calls turn off the focus ring, border, fill and rollover, so only the two images
        // are drawn. setRequestFocusEnabled(false) and setFocusable(false) keep a click from
        // taking keyboard focus away from other components.
        button.setFocusPainted(false);
        button.setBorderPainted(false);
        button.setContentAreaFilled(false);
        button.setRolloverEnabled(false);
        button.setRequestFocusEnabled(false);
        button.setFocusable(false);
        return button;
    }

    /**
     * Normal buttons
     */

    public static LabeledClickButton createHomeButton() {
        // Uses larger constructor values than the coffee navigation buttons (Scaler.y(10) twice,
        // then Scaler.x(90) and Scaler.x(12)) and the bold font. Otherwise it follows the same
        // sequence: font, icon, guarded preferred size, pressed icon, white text.
        LabeledClickButton button = new LabeledClickButton(Scaler.y(10), Scaler.y(10), Scaler.x(90), Scaler.x(12), "c,c");
        button.setFont(FontFactory.getInstance().createBoldFont(28f));
        button.getJLabel().setFont(FontFactory.getInstance().createBoldFont(28f));
        button.setIcon(BsImageStore.getInstance().getIcon("buttons/navi/menu.png"));
        if(button.getIcon() != null)
            button.setPreferredSize(new Dimension(button.getIcon().getIconWidth(),button.getIcon().getIconHeight()));
        button.setPressedIcon(BsImageStore.getInstance().getIcon("buttons/menu_press.png"));
        button.setForeground(SmokeConstants.textColorWhite);

        button.getJLabel().setForeground(SmokeConstants.textColorWhite);
        return button;
    }

    /**
     * Shares its constructor values (Scaler.x(75) and Scaler.x(3)) with the Left, Right and
     * Compact variants below; only the image paths differ among the four.
     */
    public static LabeledClickButton createHomeCoffeeButton() {
        LabeledClickButton button = new LabeledClickButton(Scaler.y(10), Scaler.y(7), Scaler.x(75), Scaler.x(3), "c,c");

        button.setFont(FontFactory.getInstance().createGothamFont(28f));
        button.getJLabel().setFont(FontFactory.getInstance().createGothamFont(28f));
        button.setIcon(BsImageStore.getInstance().getIcon("coffee/buttons/navigation/menu_coffee.png"));
        if(button.getIcon() != null)
            button.setPreferredSize(new Dimension(button.getIcon().getIconWidth(),button.getIcon().getIconHeight()));
        button.setPressedIcon(BsImageStore.getInstance().getIcon("coffee/buttons/navigation/menu_coffee_press.png"));
        button.setForeground(SmokeConstants.textColorWhite);

        button.getJLabel().setForeground(SmokeConstants.textColorWhite);
        return button;
    }

    /**
     * Left-hand image from the two-button folder. Unlike the back and next two-button variants,
     * the label stays visible.
     */
    public static LabeledClickButton createHomeCoffeeButtonLeft() {
        LabeledClickButton button = new LabeledClickButton(Scaler.y(10), Scaler.y(7), Scaler.x(75), Scaler.x(3), "c,c");

        button.setFont(FontFactory.getInstance().createGothamFont(28f));
        button.getJLabel().setFont(FontFactory.getInstance().createGothamFont(28f));
        button.setIcon(BsImageStore.getInstance().getIcon("coffee/buttons/navigation/compact/2button/menu_coffee_l.png"));
        if(button.getIcon() != null)
            button.setPreferredSize(new Dimension(button.getIcon().getIconWidth(),button.getIcon().getIconHeight()));
        button.setPressedIcon(BsImageStore.getInstance().getIcon("coffee/buttons/navigation/compact/2button/menu_coffee_l_press.png"));
        button.setForeground(SmokeConstants.textColorWhite);

        button.getJLabel().setForeground(SmokeConstants.textColorWhite);
        return button;
    }

    /**
     * Right-hand image, paired with createHomeCoffeeButtonLeft. The label stays visible.
     */
    public static LabeledClickButton createHomeCoffeeButtonRight() {
        LabeledClickButton button = new LabeledClickButton(Scaler.y(10), Scaler.y(7), Scaler.x(75), Scaler.x(3), "c,c");

        button.setFont(FontFactory.getInstance().createGothamFont(28f));
        button.getJLabel().setFont(FontFactory.getInstance().createGothamFont(28f));
        button.setIcon(BsImageStore.getInstance().getIcon("coffee/buttons/navigation/compact/2button/menu_coffee_r.png"));
        if(button.getIcon() != null)
            button.setPreferredSize(new Dimension(button.getIcon().getIconWidth(),button.getIcon().getIconHeight()));
        button.setPressedIcon(BsImageStore.getInstance().getIcon("coffee/buttons/navigation/compact/2button/menu_coffee_r_press.png"));
        button.setForeground(SmokeConstants.textColorWhite);

        button.getJLabel().setForeground(SmokeConstants.textColorWhite);
        return button;
    }

    /**
     * Single compact menu image. The label stays visible, unlike in createBackCoffeeButtonCompact.
     */
    public static LabeledClickButton createHomeCoffeeButtonCompact() {
        LabeledClickButton button = new LabeledClickButton(Scaler.y(10), Scaler.y(7), Scaler.x(75), Scaler.x(3), "c,c");

        button.setFont(FontFactory.getInstance().createGothamFont(28f));
        button.getJLabel().setFont(FontFactory.getInstance().createGothamFont(28f));
        button.setIcon(BsImageStore.getInstance().getIcon("coffee/buttons/navigation/compact/menu_coffee.png"));
        if(button.getIcon() != null)
            button.setPreferredSize(new Dimension(button.getIcon().getIconWidth(),button.getIcon().getIconHeight()));
        button.setPressedIcon(BsImageStore.getInstance().getIcon("coffee/buttons/navigation/compact/menu_coffee_press.png"));
        button.setForeground(SmokeConstants.textColorWhite);

        button.getJLabel().setForeground(SmokeConstants.textColorWhite);
        return button;
    }

    /**
     * Bare icon button: no font, text color, size or click threshold is set here.
     */
    public static ClickButton createInfoButton() {
        ClickButton b = new ClickButton();
        b.setIcon(BsImageStore.getInstance().getIcon("buttons/info.png"));
        b.setPressedIcon(BsImageStore.getInstance().getIcon("buttons/info_press.png"));
        return b;
    }

    /**
     * Same bare pattern, using the coffee info images.
     */
    public static ClickButton createInfoCoffeeButton() {
        ClickButton b = new ClickButton();
        b.setIcon(BsImageStore.getInstance().getIcon("coffee/buttons/info_coffee.png"));
        b.setPressedIcon(BsImageStore.getInstance().getIcon("coffee/buttons/info_coffee_press.png"));
        return b;
    }

    /**
     * Support
     */

    public static JLabel createSupportBigLabel() {
        // White bold text at 34f, with 28f and 24f counterparts below. None sets opacity or a
        // background, so whatever is behind the label shows around the white text.
        JLabel label = new JLabel();
        label.setForeground(SmokeConstants.textColorWhite);
        label.setFont(FontFactory.getInstance().createBoldFont(34f));
        return label;
    }

    /**
     * Middle 28f size of the white bold support labels.
     */
    public static JLabel createSupportLabel() {
        JLabel label = new JLabel();
        label.setForeground(SmokeConstants.textColorWhite);
        label.setFont(FontFactory.getInstance().createBoldFont(28f));
        return label;
    }

    /**
     * Smallest 24f size of the white bold support labels.
     */
    public static JLabel createSupportSmallLabel() {
        JLabel label = new JLabel();
        label.setForeground(SmokeConstants.textColorWhite);
        label.setFont(FontFactory.getInstance().createBoldFont(24f));
        return label;
    }

    /**
     * Declared as Component rather than JLabel, so callers cannot set label text without a cast.
     */
    public static Component createLogoLabel() {
        return new JLabel(BsImageStore.getInstance().getIcon("/coffee/logo-light.png"));
    }

    /**
     * Counterpart of createLogoLabel using the dark image, also typed as Component.
     */
    public static Component createLogoCoffeeLabel() {
        return new JLabel(BsImageStore.getInstance().getIcon("/coffee/logo-dark.png"));
    }

    /**
     * Constructor values are Scaler.y(0) twice, then Scaler.x(22) and Scaler.x(10), with a bold
     * 20f font on both the button and its label.
     */
    public static LabeledClickButton createClearButton() {
        LabeledClickButton button = new LabeledClickButton(Scaler.y(0), Scaler.y(0), Scaler.x(22), Scaler.x(10), "c,c");
        button.setFont(FontFactory.getInstance().createBoldFont(20f));
        button.getJLabel().setFont(FontFactory.getInstance().createBoldFont(20f));
        button.setIcon(BsImageStore.getInstance().getIcon("buttons/clear.png"));
        if(button.getIcon() != null)
        button.setPreferredSize(new Dimension(button.getIcon().getIconWidth(),button.getIcon().getIconHeight()));
        button.setPressedIcon(BsImageStore.getInstance().getIcon("buttons/clear_press.png"));
        button.setForeground(SmokeConstants.textColorWhite);
        // A 3-pixel empty border below the inner label's content lifts its text slightly within
        // the label.
        button.getJLabel().setBorder(new EmptyBorder(0, 0, 3, 0));
        button.getJLabel().setForeground(SmokeConstants.textColorWhite);
        return button;
    }

    /**
     * Icon-only button. No listener is attached here, so pressing it does nothing until a caller
     * adds one.
     */
    public static ClickButton createSugarPlusButton() {
        ClickButton button = new ClickButton();
        button.setIcon(BsImageStore.getInstance().getIcon("coffee/buttons/sugar/plus.png"));
        button.setPressedIcon(BsImageStore.getInstance().getIcon("coffee/buttons/sugar/plus_press.png"));
        return button;
    }

    /**
     * Minus counterpart of createSugarPlusButton, also without a listener.
     */
    public static ClickButton createSugarMinusButton() {
        ClickButton button = new ClickButton();
        button.setIcon(BsImageStore.getInstance().getIcon("coffee/buttons/sugar/minus.png"));
        button.setPressedIcon(BsImageStore.getInstance().getIcon("coffee/buttons/sugar/minus_press.png"));
        return button;
    }

    /**
     * Like createMobileViewLabel, but with ten wider values (13, then 70 nine times, each through
     * Scaler.x) and SmokeConstants.textColor.
     */
    public static JLabel createConfirmViewLabel() {
        PosLabel posLabel = new PosLabel(new int[]{
                Scaler.x(13), Scaler.x(70), Scaler.x(70), Scaler.x(70), Scaler.x(70),
                Scaler.x(70), Scaler.x(70), Scaler.x(70), Scaler.x(70), Scaler.x(70)
        });
        posLabel.setFont(FontFactory.getInstance().createFont(60f));
        posLabel.setForeground(SmokeConstants.textColor);
        return posLabel;
    }

    /**
     * Plain JLabel alternative to the PosLabel version, using bold 58f text. The horizontal text
     * position matters only once an icon is set.
     */
    public static JLabel createConfirmViewLabel2() {
        JLabel posLabel = new JLabel();
        posLabel.setFont(FontFactory.getInstance().createBoldFont(58f));
        posLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        posLabel.setForeground(SmokeConstants.textColor);
        return posLabel;
    }

    /**
     * Only the font is set; the icon, text and colors are left to the caller.
     */
    public static ClickButton createRedirectButton() {
        ClickButton b = new ClickButton();
        b.setFont(FontFactory.getInstance().createBoldFont(28f));

        return b;
    }

    public static JLabel createSumWarningChange() {
        JLabel label = new JLabel();
        label.setForeground(SmokeConstants.textColorRed);
        label.setFont(FontFactory.getInstance().createBoldFont(28f));
        // Scaled padding of Scaler.y(5) above and below, with no side padding.
        label.setBorder(BorderFactory.createEmptyBorder(Scaler.y(5),0,Scaler.y(5),0));
        return label;
    }

    /**
     * Text is centered horizontally over the sum_panel2 image.
     */
    public static JLabel createSumView3() {
        JLabel view = new JLabel();
        view.setIcon(BsImageStore.getInstance().getIcon("elements/sum_panel2.png"));
        view.setFont(FontFactory.getInstance().createFont(28f));
        view.setHorizontalTextPosition(SwingConstants.CENTER);
        view.setForeground(SmokeConstants.sumTextColor);
        return view;
    }

    /**
     * Same layout over sum_panel3, with the Gotham font and orange text.
     */
    public static JLabel createSumViewCoffee3() {
        JLabel view = new JLabel();
        view.setIcon(BsImageStore.getInstance().getIcon("elements/sum_panel3.png"));
        view.setFont(FontFactory.getInstance().createGothamFont(28f));
        view.setHorizontalTextPosition(SwingConstants.CENTER);
        view.setForeground(SmokeConstants.textColorOrange);
        return view;
    }

    /**
     * Red bold label. The centering applies only relative to an icon, so it has no effect until
     * one is set.
     */
    public static JLabel createWarningRed() {
        JLabel view = new JLabel();
        view.setFont(FontFactory.getInstance().createBoldFont(28f));
        view.setHorizontalTextPosition(SwingConstants.CENTER);
        view.setForeground(SmokeConstants.textColorRed);
        return view;
    }

    /**
     * Non-adaptive counterpart of createNumberViewLabel, with a fixed bold 38f font. It uses the
     * same -97% gap overlay; for example, a 200-pixel icon gives a gap of -194.
     */
    public static JLabel createGroupViewLabel2() {
        JLabel view = new JLabel();
        view.setFont(FontFactory.getInstance().createBoldFont(38f));
        view.setIcon(BsImageStore.getInstance().getIcon("/elements/input_mobile2.png"));
        if (view.getIcon() != null)
            view.setIconTextGap((int)(-0.97 * view.getIcon().getIconWidth()));
        view.setForeground(SmokeConstants.textColor);
        return view;
    }

    /**
     * Checkbox image with the text to its right and a scaled left padding of Scaler.x(10).
     */
    public static JLabel createIngredientLabel() {
        JLabel label = new JLabel(BsImageStore.getInstance().getIcon("coffee/elements/ingridient_checkbox.png"));
        label.setBorder(BorderFactory.createEmptyBorder(0, Scaler.x(10), 0, 0));
        label.setHorizontalTextPosition(SwingConstants.RIGHT);
        label.setFont(FontFactory.getInstance().createGothamFont(20f));
        label.setForeground(SmokeConstants.textColorBrown);
        return label;
    }

    /**
     * Gotham 30f brown title with Scaler.y(5) padding above and below.
     */
    public static JLabel createIngredientTitleLabel() {
        JLabel label = new JLabel();
        label.setFont(FontFactory.getInstance().createGothamFont(30f));
        label.setBorder(BorderFactory.createEmptyBorder(Scaler.y(5),0,Scaler.y(5),0));
        label.setForeground(SmokeConstants.textColorBrown);
        return label;
    }

    /**
     * Gotham 35f brown title with no padding or alignment set.
     */
    public static JLabel createCoffeeInfoFieldTitleLabel() {
        JLabel label = new JLabel();
        label.setFont(FontFactory.getInstance().createGothamFont(35f));
        label.setForeground(SmokeConstants.textColorBrown);
        return label;
    }

    /**
     * White Gotham 26f title.
     */
    public static JLabel createSupportCoffeeTitleLabel() {
        JLabel l = new JLabel();
        l.setForeground(SmokeConstants.textColorWhite);
        l.setFont(FontFactory.getInstance().createGothamFont(26f));
        return l;
    }

    // Snack data

    public static JLabel createSnackCount() {
        // Text is centered over the sum_panel2 image, the same image as createSumView3, but in
        // dark orange Gotham text.
        JLabel label = new JLabel(BsImageStore.getInstance().getIcon("elements/sum_panel2.png"));
        label.setForeground(SmokeConstants.textColorOrangeDark);
        label.setHorizontalTextPosition(SwingConstants.CENTER);
        label.setFont(FontFactory.getInstance().createGothamFont(28f));
        return label;
    }

    /**
     * Brown Gotham 24f text with no alignment set.
     */
    public static JLabel createSnackAbout() {
        JLabel label = new JLabel();
        label.setFont(FontFactory.getInstance().createGothamFont(24f));
        label.setForeground(SmokeConstants.textColorBrown);
        return label;
    }

    /**
     * Differs from createSnackAbout only in its smaller 20f size.
     */
    public static JLabel createSnackWeight() {
        JLabel label = new JLabel();
        label.setFont(FontFactory.getInstance().createGothamFont(20f));
        label.setForeground(SmokeConstants.textColorBrown);
        return label;
    }

    public static JLabel createSnackSum() {
        // Uses the smaller sum_panel_sm image, with the same centered dark-orange Gotham text as
        // createSnackCount.
        JLabel label = new JLabel(BsImageStore.getInstance().getIcon("elements/sum_panel_sm.png"));
        label.setForeground(SmokeConstants.textColorOrangeDark);
        label.setHorizontalTextPosition(SwingConstants.CENTER);
        label.setFont(FontFactory.getInstance().createGothamFont(28f));
        return label;
    }

    /**
     * Regular 20f black label with no alignment set.
     */
    public static JLabel createSnackSumTitle() {
        JLabel view = new JLabel();
        view.setFont(FontFactory.getInstance().createFont(20f));
        view.setForeground(SmokeConstants.textColorBlack);
        return view;
    }

    /**
     * Overlays the text on the small digital input image with a gap of minus 90% of the icon
     * width. For example, a 200-pixel icon gives a gap of -180. With no icon, no gap is set.
     */
    public static JLabel createSnackNumberViewLabel() {
        JLabel view = new JLabel();
        view.setFont(FontFactory.getInstance().createFont(46f));
        view.setIcon(BsImageStore.getInstance().getIcon("elements/input_digital_sm.png"));
        if (view.getIcon() != null)
            view.setIconTextGap((int)(-0.9 * view.getIcon().getIconWidth()));
        // The text is placed on the leading side of the icon. Because the gap above is negative,
        // the text and icon overlap rather than separate.
        view.setHorizontalTextPosition(SwingConstants.LEADING);
        view.setForeground(SmokeConstants.textColorOrangeDark);
        return view;
    }

    /**
     * Topping
     */

   public  static JLabel createToppingNameLabel() {
        // Centered brown Gotham 20f label.
        JLabel view = new JLabel();
        view.setFont(FontFactory.getInstance().createGothamFont(20f));
        view.setForeground(SmokeConstants.textColorBrown);
        view.setHorizontalAlignment(SwingConstants.CENTER);
        return view;
    }

    /**
     * The icon path is built from toppingId; for example, id milk becomes
     * coffee/icons/topping/milk.png, and a null id concatenates to null.png. Size, preferred and
     * minimum size are pinned to the icon when it loads, but the maximum size is not, so a layout
     * that honors it may still grow the button. If no image is found, no size is set.
     */
    public static ToppingRadioButton createToppingToggleButton(String toppingId, String toppingName) {
        ToppingRadioButton radioButton = new ToppingRadioButton(BsImageStore.getInstance().getIcon("coffee/icons/topping/" + toppingId + ".png"), toppingName);
        if (radioButton.getIcon() != null) {
            Dimension iconSize = new Dimension(radioButton.getIcon().getIconWidth(), radioButton.getIcon().getIconHeight());
            radioButton.setSize(iconSize);
            radioButton.setPreferredSize(iconSize);
            radioButton.setMinimumSize(iconSize);
        }
        return radioButton;
    }
}
