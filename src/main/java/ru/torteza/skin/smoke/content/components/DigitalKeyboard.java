/*
 * Runs an on-screen digit keypad built from the ClickButton children of the "DigitalKeyboard"
 * panel. The constructor sorts those children into three groups: the extra key "numberButtonX",
 * the clear-last key "numberButtonC", and digits. One shared listener is attached to all of them.
 * init(Keyboard) enables or disables the digit keys for the keyboard's type and chooses the X
 * key's label or icon. Each press is forwarded to every registered KeyboardListener in
 * registration order. C sends onClearLast, X sends the extra character or onClear, and a digit
 * sends its symbol's first character.
 */
package ru.torteza.skin.smoke.content.components;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.beryl.gui.widgets.Button;
import org.beryl.gui.widgets.Panel;

import ru.torteza.app.ProblemNotifier;
import ru.torteza.gui.components.button.ClickButton;
import ru.torteza.gui2.keyboard.KeyboardListener;
import ru.torteza.input.model.field.text.Keyboard;
import ru.torteza.input.model.field.text.KeyboardType;

/**
 * Цифровая клавиатура.
 *
 */
public class DigitalKeyboard extends BaseKeyboard {
    /** Кнопки. */
    private List<ClickButton> digits;
    // Удаление последнего символа
    private Button c;
    // Extra character
    private Button x;
    
    /**
     * These keep the X button's own label and icon so init can restore them when the keyboard has
     * no extra character.
     */
    private String xTitle ="";
    private String xIcon ="";
        
    public DigitalKeyboard(Panel parentPanel){
    	super("DigitalKeyboard",parentPanel);
        try {
            ActionListener al = new LocalActionListener();
            digits = new ArrayList<ClickButton>();
            // Children that are not ClickButtons are skipped. X and C also get the listener, but
            // only the remaining buttons count as digits.
            for (int i = 0; i < mainPanel.getChildCount(); i++) {
                Component item = mainPanel.getChild(i).getWidget();
                String itemName = mainPanel.getChild(i).getName();
                if (item instanceof ClickButton) {
                    ClickButton cb = (ClickButton) item;
                    cb.addActionListener(al);
                    if ("numberButtonX".equals(itemName)) {
                        x = (Button) mainPanel.getChild(i);
                        if (x.getWidget() != null) {
                            ClickButton xButton = (ClickButton) x.getWidget();
                            xTitle = xButton.getSymbol();
                            if (xButton.getIcon() != null) {
                                // The icon is kept as its string form, which init later sets back
                                // as the "icon" property.
                                xIcon = xButton.getIcon().toString();
                            }
                        }
                    } else if ("numberButtonC".equals(itemName)) {
                        c = (Button) mainPanel.getChild(i);
                    } else {
                        digits.add(cb);
                    }
                }
            }
            // This is forced to false so that the setEnabled call in init sees a change. For
            // example, a Digital keyboard gives enable = true, which differs from false, so each
            // digit is enabled. An enable of false changes nothing, and the digits keep their
            // current state.
            isEnabled = false;
            // Until a caller passes its own Keyboard, the keypad is configured as a plain Digital
            // keyboard.
            this.init(new Keyboard(KeyboardType.Digital));
        } catch (Exception ex) {
            ProblemNotifier.notifyError(ex);
        }
    }

    /**
     * @return Keyboard
     */
    public Keyboard getKeyboard() {
        return keyboard;
    }
        
    /**
     * @param enabledValue true — включить, false — выключить
     */
    @Override
    public void setEnabled(boolean enabledValue) {
        // The loop runs only on a real change and touches only digit keys; X and C stay enabled.
        if(isEnabled!=enabledValue){
            for (ClickButton cb : digits) {
                cb.setEnabled(enabledValue);
            }
        	isEnabled = enabledValue;
        }
    }
    
    /**
     * @param keyboard Keyboard
     */
    @Override
    public final void init(Keyboard keyboard) {
        try {
            this.keyboard = keyboard;
            
            // Цифры доступны, кроме буквенной клавиатуры без цифровой раскладки
            boolean enable = keyboard.getType() != KeyboardType.Letter || keyboard.getLayoutNames() != null && keyboard.getLayoutNames().contains("dgtl");
            this.setEnabled(enable);

            
            // The X label is chosen in this order: the keyboard's extra character, then the
            // button's original title, then its original icon. Clearing the other property keeps
            // text and icon from showing together.
            if (keyboard.getExtraCharacter() != null && !keyboard.getExtraCharacter().toString().isEmpty()) {
                x.setProperty("label", keyboard.getExtraCharacter().toString());
                x.setProperty("icon", "");
            } else if (xTitle != null && !xTitle.isEmpty()) {
                x.setProperty("label", xTitle);
                x.setProperty("icon", "");
            } else {
                x.setProperty("label", "");
                x.setProperty("icon", xIcon);
            }
        } catch (Exception ex) {
            ProblemNotifier.notifyError(ex);
        }
    }

    /**
     * @param locale Locale
     */
    @Override
    public void setLocale(Locale locale) {
        // do nothing
    }
 
    @Override
    public void addKeyboardListener(KeyboardListener listener) {
        // Null listeners are ignored, and the set keeps a listener added twice from being called
        // twice.
        if(listener!=null){
            listeners.add(listener);
        }
    }
    
    /** Слушатель событий для действий с клавиатурой. */
    private class LocalActionListener implements ActionListener{
        
        @Override
        public void actionPerformed(ActionEvent e) {
        	try{
		        // The source is compared with C first and X second; any other source is treated as
		        // a digit. The cast below holds because this listener is only attached to
		        // ClickButtons.
		        if (c!=null && e.getSource() == DigitalKeyboard.this.c.getWidget()) {
		            // Сброс выделения кнопки
		            DigitalKeyboard.this.c.setSelected(false);
		            for (KeyboardListener kl : listeners) {
		                kl.onClearLast();
		            }
		        } else if (x!=null && e.getSource() == DigitalKeyboard.this.x.getWidget()) {
		            // Сброс выделения кнопки
		            DigitalKeyboard.this.x.setSelected(false);
		            // Without an extra character the X key clears the whole input rather than
		            // typing anything.
		            if (keyboard.getExtraCharacter() != null) {
		                for (KeyboardListener kl : listeners) {
		                    kl.onKeyPress(keyboard.getExtraCharacter());
		                }				
		            } else {
		                for (KeyboardListener kl : listeners) {
		                    kl.onClear();
		                }
		            }
		        } else {
		            // Сброс выделения кнопки
		            ClickButton b = (ClickButton) e.getSource();
		            // The "widget" client property leads from the Swing button back to its wrapper
		            // so the wrapper's selection can be reset.
		            if (b.getClientProperty("widget") != null) {
		                Button bWidget = (Button) b.getClientProperty("widget");
		                bWidget.setSelected(false);
		            }
		            // Only the first character is sent, so a symbol of "12" would send '1'. A null
		            // or empty symbol sends nothing.
		            if (b.getSymbol()!=null && !b.getSymbol().isEmpty()) {
		                for (KeyboardListener kl : listeners) {
		                    kl.onKeyPress(b.getSymbol().charAt(0));
		                }
		            }
		        }
        	}catch(Exception ex){
        		ProblemNotifier.notifyError(ex);
        	}
        }
    }
}
