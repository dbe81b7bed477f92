/*
 * Base for selector screens that show items a page at a time. It creates two listeners that react
 * to buttons carrying an Integer "screen" client property by calling updateItemsComponents with
 * that page number, which subclasses override to redraw the page.
 */
package ru.torteza.skin.smoke.content.universal.selector;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ru.torteza.gui.components.button.ClickButton;
import ru.torteza.skin.smoke.content.universal.BaseScreen;

public class BaseSelectorScreen extends BaseScreen {
    protected NaviListener naviListener;
    protected PageListener pageListener;
    
    /**
     * Both requirement flags default to true through the constructor chain.
     */
    public BaseSelectorScreen(String nScreenKey) throws Exception {
        this(nScreenKey, true);
    }
    
    public BaseSelectorScreen(String nScreenKey, boolean contentRequier) throws Exception {
        this(nScreenKey, contentRequier, true);
    }
    
    public BaseSelectorScreen(String nScreenKey, boolean contentRequier, boolean navigationRequier) throws Exception {
        super(nScreenKey, contentRequier, navigationRequier);
        
        naviListener = new NaviListener();
        pageListener = new PageListener();
    }
    
    /**
     * This is a no-op here, and the listeners below call it, so a subclass that does not override
     * it gets no page change.
     */
    protected void updateItemsComponents(int screenNo) {
        
    }
    
    public class NaviListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            ClickButton navi = (ClickButton)e.getSource();
            // for Screen navi property
            if(navi.getClientProperty("screen") != null) {
                // Unboxing assumes the property holds an Integer; any other type throws
                // ClassCastException.
                int screen = (Integer)navi.getClientProperty("screen");
                // Update items after screen change
                updateItemsComponents(screen);
            }
        }
    }
    
    public class PageListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            // Handles events the same way as NaviListener; ButtonSelectorScreen stores 0-based
            // page indexes under "screen" on its page buttons.
            ClickButton pageButton = (ClickButton)e.getSource();
            if(pageButton.getClientProperty("screen") != null) {
                int screen = (Integer)pageButton.getClientProperty("screen");
                // Update items after page navigation
                updateItemsComponents(screen);
            }
        }
    }
}
