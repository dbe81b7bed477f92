/*
 * Static helpers that set up skin buttons and labels: enabling them from ButtonInit entries of a
 * screen description, replacing listeners, and fitting text into a width by HTML wrapping and font
 * shrinking. HTML paragraph alignment follows the component's horizontal text position through
 * getNameOfTextPosition. The helpers share no state; the rest are lookups and formatting such as
 * the banner panel and a list of cash nominals.
 */
package ru.torteza.skin.smoke.utils;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import org.beryl.gui.Widget;
import org.beryl.gui.widgets.Button;
import org.beryl.gui.widgets.IconLabelButton;
import org.beryl.gui.widgets.Panel;

import ru.torteza.cash.unit.CashUnit;
import ru.torteza.gui.component.ImagePanel;
import ru.torteza.gui.components.button.ClickButton;
import ru.torteza.gui.screen.menu.MenuButtonHelper;
import ru.torteza.gui.screen.menu.TextFormatInfo;
import ru.torteza.input.model.screen.ButtonInit;
import ru.torteza.input.model.screen.description.ScreenDescription;
import ru.torteza.skin.smoke.bundle.Messages;

public class ButtonHelper {

    /**
     * The button ends up disabled in every case; an entry with a name leaves visibility as it was,
     * anything else makes the button visible.
     */
    public static void initNext(ClickButton next, Map<String, ButtonInit> map) {
        if (next != null) {
            if (map != null) {
                ButtonInit buttonInit = map.get("Next");
                if (buttonInit == null) {
                    // Falls back to the lower-case key, converted with the message locale.
                    buttonInit = map.get("Next".toLowerCase(Messages.getLocale()));
                }
                if (buttonInit != null && buttonInit.getName() != null) {
                    next.setEnabled(false);
                    return;
                }
            }
            next.setVisible(true);
            next.setEnabled(false);
        }
    }

    /**
     * Without a button map the button is enabled; a map without this type disables it; otherwise
     * the entry's enable flag is used; sd must not be null.
     */
    public static void initButton(ClickButton button, ScreenDescription sd, String buttonType) {
        if (button != null) {
            Map<String, ButtonInit> map = sd.getButtons();
            if (map != null) {
                ButtonInit buttonInit = map.get(buttonType);
                if (buttonInit == null) {
                    buttonInit = map.get(buttonType.toLowerCase(Messages.getLocale()));
                }
                if (buttonInit != null) {
                    button.setEnabled(buttonInit.isEnable());
                } else {
                    button.setEnabled(false);
                }
            } else {
                button.setEnabled(true);
            }
        }
    }

    /**
     * Removes every action listener, then adds the given one; with null the button ends up with
     * none.
     */
    public static void clearListenersButton(JButton button, ActionListener listener) {
        if (button == null)
            return;

        ActionListener[] allAL = button.getActionListeners();
        for (ActionListener al : allAL) {
            button.removeActionListener(al);
        }
        if (listener != null) {
            button.addActionListener(listener);
        }
    }

    /**
     * With width 0 or less the text is used unchanged; otherwise it is wrapped to the width by
     * MenuButtonHelper.
     */
    public static void setTextOnLabel(JLabel label, String text, int width, Font font) {
        String nText = text;
        if (width > 0) {
            TextFormatInfo tif = MenuButtonHelper.formatText(label.getFontMetrics(font != null ? font : label.getFont()), text, width);
            if (font != null) {
                // Shrinks by 2 points at most three times while the text takes more than 3 lines,
                // reformatting after each step; e.g. 18 pt giving 5 lines tries 16, 14, then 12.
                // Without a font there is no shrinking.
                for (int i = 0; i < 3 && tif.getLineCount() > 3; i++, tif = MenuButtonHelper.formatText(label.getFontMetrics(font), text, width)) {
                    font = font.deriveFont(font.getSize() - 2f);
                }
                label.setFont(font);
            }
            nText = tif.getText();
        }

        // Swaps the formatter's centre alignment for the label's own horizontal text position.
        if (nText.contains("align='center'")) {
            nText = nText.replace("align='center'", "align=" + getNameOfTextPosition(label.getHorizontalTextPosition()));
        }

        label.setText(nText);

    }

    public static void setTextOnButton(JButton button, String text) {
        // Uses the preferred width, or the current width when the preferred one is missing or 0.
        int width = (button.getPreferredSize() != null && button.getPreferredSize().width > 0 ? button.getPreferredSize().width : button.getSize().width);
        Font font = button.getFont();
        String nText = text;
        if (width > 0) {
            TextFormatInfo tif = MenuButtonHelper.formatText(button.getFontMetrics(font != null ? font : button.getFont()), text, width);
            if (font != null) {
                for (int i = 0; i < 3 && tif.getLineCount() > 3; i++, tif = MenuButtonHelper.formatText(button.getFontMetrics(font), text, width)) {
                    font = font.deriveFont(font.getSize() - 2f);
                }
                button.setFont(font);
            }
            nText = tif.getText();
        }


        if (nText.contains("align='center'")) {
            nText = nText.replace("align='center'", "align=" + getNameOfTextPosition(button.getHorizontalTextPosition()));
        }

        button.setText(nText);

    }

    /**
     * Maps RIGHT and LEFT to their HTML values, quoted for an attribute; every other position
     * gives centre.
     */
    private static String getNameOfTextPosition(int textPosittion) {


        String htmlTextAlign = "'center'";


        if (textPosittion == SwingConstants.RIGHT) {
            htmlTextAlign = "'right'";

        }

        if (textPosittion == SwingConstants.LEFT) {
            htmlTextAlign = "'left'";

        }

        return htmlTextAlign;
    }


    /**
     * Removes only the first listener whose class name contains the given text.
     */
    public static void clearButtonFromMouseListener(IconLabelButton button, String mlClasssName) {
        MouseListener cbl = null;

        for (MouseListener ml : button.getMouseListeners()) {
            // Class.toString yields "class " plus the full name, so a package part or a simple
            // name both match.
            if (ml.getClass().toString().contains(mlClasssName)) {
                cbl = ml;
                break;
            }
        }
        if (cbl != null) {
            button.removeMouseListener(cbl);
        }
    }

    /**
     * Text already starting with <html> is kept as is; a null value clears the label.
     */
    public static void baseFormateLabelTextWithHtml(JLabel label, String value) {
        if (label == null) {
            return;
        }
        String title = value;
        if (title != null) {
            if (!title.startsWith("<html>")) {
                title = "<html><p align=" + getNameOfTextPosition(label.getHorizontalTextPosition()) + ">" + title;
            }
        }
        label.setText(title);
    }

    /**
     * Clears the selection of each widget Button stored under the "widget" client property; other
     * components are skipped.
     */
    public static void resetButtonsSeletion(Component[] components) {
        for (Component comp : components) {
            if (comp instanceof JButton) {
                JButton button = (JButton) comp;
                Button widgetButton = (Button) button.getClientProperty("widget");
                if (widgetButton != null){
                    widgetButton.setSelected(false);
                }
            }
        }
    }

    /**
     * Also stores the widget on the panel under "widget", so it can be found from the Swing side.
     */
    public static ImagePanel getBannerPanelParent(Panel topWidgetPanel) {
        Panel bannerWidget = Panel.findOptionWidgetInParent("bannerPanel", topWidgetPanel);

        if (bannerWidget != null && bannerWidget.getPanel() instanceof ImagePanel) {
            ImagePanel bannerPanel = (ImagePanel) bannerWidget.getPanel();
            bannerPanel.putClientProperty("widget", bannerWidget);
            return bannerPanel;
        } else
            return null;
    }

    /**
     * Joins the nominals in set order with ", ", then appends once, after the last one, the last
     * word of setSumText for that nominal; an empty set gives an empty string.
     */
    public static String initCashUnitStringFromBuilder(Set<CashUnit> unitsSet) {
        List<CashUnit> cugList = new LinkedList<CashUnit>(unitsSet);

        StringBuilder builder = new StringBuilder();
        String resultString = "";

        if (!cugList.isEmpty()) {
            for (CashUnit cug : cugList) {
                if (!builder.toString().isEmpty()) {
                    builder.append(", ");
                }
                builder.append(StringUtils.formatNominal(cug.getNominal()));

                if (cugList.indexOf(cug) == cugList.size() - 1 && cug.getNominal().toString() != null) {
                    String[] strs = StringUtils.setSumText(cug.getNominal()).split(" ");
                    // The word is appended only when the sum text has several words and its last
                    // word is not made only of digits.
                    if (strs.length > 1 && !strs[strs.length - 1].matches("^[0-9]*$")) {
                        builder.append(" ");
                        builder.append(strs[strs.length - 1]);
                    }
                }
            }
            resultString = builder.toString();
        }

        return resultString;
    }

    /**
     * Does nothing when the widget or its component is null.
     */
    public static void visibleWidget(Widget widget, boolean visible) {
        if (widget == null || widget.getWidget() == null) {
            return;
        }
        widget.getWidget().setVisible(visible);
    }

}
