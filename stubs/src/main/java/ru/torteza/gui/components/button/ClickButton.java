// Stand-in for the kiosk host's class ru.torteza.gui.components.button.ClickButton (the host program can't be had).
package ru.torteza.gui.components.button;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.SwingConstants;

/** A flat touch-screen button: only its icons and its text (drawn over the icon) show. */
public class ClickButton extends JButton {

    private String symbol;

    public ClickButton() {
        this(null);
    }

    public ClickButton(String text) {
        super(text);
        setBorder(BorderFactory.createEmptyBorder());
        setBorderPainted(false);
        setContentAreaFilled(false);
        setFocusPainted(false);
        setFocusable(false);
        setHorizontalTextPosition(SwingConstants.CENTER);
        setVerticalTextPosition(SwingConstants.CENTER);
    }

    /** The character(s) a key button sends; the button's text unless a symbol was set. */
    public String getSymbol() {
        return symbol != null ? symbol : getText();
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
