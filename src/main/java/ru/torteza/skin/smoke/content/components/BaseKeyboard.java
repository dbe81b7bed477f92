package ru.torteza.skin.smoke.content.components;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import javax.swing.JPanel;

import org.apache.log4j.Logger;
import org.beryl.gui.Widget;
import org.beryl.gui.widgets.Panel;

import ru.torteza.app.ProblemNotifier;
import ru.torteza.gui2.keyboard.GuiKeyboard;
import ru.torteza.gui2.keyboard.KeyboardListener;
import ru.torteza.input.model.field.text.Keyboard;

/**
 * Базовая клавиатура: основные методы для работы с клавиатурой.
 */
public class BaseKeyboard implements GuiKeyboard{
    
    // Panel, вместо JPanel
    protected Panel mainPanel;
    
    /** Слушатели. */
    protected Set<KeyboardListener> listeners;
    
    protected Logger log = Logger.getLogger("gui");
    protected Keyboard keyboard;
    protected boolean isEnabled = true;
    protected Locale locale;
    
    /**
     * Insertion order of the set keeps listener notification order stable and ignores duplicate
     * listeners.
     */
    public BaseKeyboard(){
        listeners=new LinkedHashSet<KeyboardListener>();
    }
        
    public BaseKeyboard(String widgetName, Panel parentPanel){
    	this();
        try {
        	// On failure mainPanel stays null, and later calls such as getPanel will throw.
        	mainPanel = (Panel) Widget.findWidgetInParent(widgetName, parentPanel);
        } catch (Exception ex) {
            ProblemNotifier.notifyError(ex);
        } 
        
    }

    /**
     * @param enableValue true — включить, false — выключить
     */
    public void setEnabled(boolean enableValue){
        isEnabled = enableValue;
    }
    
    /**
     * Установка локали.
     * @param locale Locale
     */
    public void setLocale(Locale locale){
        // Пустая реализация
    }
        
    /**
     * Инициализация.
     * @param keyboard Keyboard
     */
    public void init(Keyboard keyboard){
        // Пустая реализация (переопределяется в потомках)
    }
        
    /**
     * @param listener KeyboardListener
     */
    public void addKeyboardListener(KeyboardListener listener){
        // Пустая реализация
    }
    
    public JPanel getPanel() {
		JPanel panel=new JPanel();
		// Falls back to an empty, unattached JPanel when the widget has no Swing component.
		if(mainPanel.getWidget()!=null){
			panel=(JPanel) mainPanel.getWidget();
		}
		return panel;
	}
}
