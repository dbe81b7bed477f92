/*
 * Shows a single tip screen whose text and picture come from an InfoScreenDescription. The
 * constructor finds the optional icon panel and text label inside the content panel and wires the
 * exit button, if there is one, to an "Exit" action listener. setListener hands the host's
 * listener to that action. init then fills the label and the icon panel's background while the
 * main panel is hidden. The screen has no keyboard and no action notifier, so both getters return
 * null.
 */
package ru.torteza.skin.smoke.content.cards;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import org.beryl.gui.ImageIconFactory;
import org.beryl.gui.widgets.Label;
import org.beryl.gui.widgets.Panel;

import ru.torteza.app.ProblemNotifier;
import ru.torteza.gui2.keyboard.KeyboardListener;
import ru.torteza.gui2.screen.ScreenInit;
import ru.torteza.gui2.screen.ScreenListener;
import ru.torteza.gui2.screen.listener.SimpleActionListener;
import ru.torteza.gui2.screen.listener.ng.ActionNotifier;
import ru.torteza.input.model.field.InitException;
import ru.torteza.input.model.screen.description.InfoScreenDescription;
import ru.torteza.input.model.screen.description.ScreenDescription;
import ru.torteza.skin.smoke.bundle.Messages;
import ru.torteza.skin.smoke.content.universal.BaseScreen;
import ru.torteza.skin.smoke.utils.AdvHelper;

public class SmokeCardTipsScreen extends BaseScreen{
    
    private Panel iconPanel;
    private Label textLabel;
    private SimpleActionListener exit;
    
    public SmokeCardTipsScreen() throws Exception {
        super("CardTipsScreen");
        
        // Both widgets are treated as optional: init null-checks each one before using it.
        this.iconPanel = Panel.findOptionWidgetInParent("iconPanel",this.contentPanel);
        this.textLabel=Label.findOptionWidgetInParent("textLabel", this.contentPanel);
        this.exit = new SimpleActionListener("Exit");
        // The exit listener is created even when the button is absent, so setListener still has an
        // object to configure.
        if(navigationButtonScreen.getExitButton()!=null){
            navigationButtonScreen.getExitButton().addActionListener(exit);
        }
    }
    
    @Override
    public void init(ScreenDescription sd, ScreenInit si) throws InitException {
        super.init(sd, si);   
        try{
            Messages.setLocale(si.getLocale());
            AdvHelper.loadBannerPanel(bannerPanel,si.getService(),serviceRedirectListener,true,"INFO","TOP");
        
            // The panel is shown again only after every step succeeds. Any exception, such as a
            // wrong description type, leaves it hidden and is reported through ProblemNotifier
            // instead of being thrown.
            mainPanel.setVisible(false);
            log.info("Open CardTipsScreen");
            // This check runs after the banner has loaded. Its InitException is caught below, so
            // only super.init can make init throw.
            if (!(sd instanceof InfoScreenDescription)) throw new InitException("Needs for InfoScreenDescription");
            InfoScreenDescription isd=(InfoScreenDescription) sd;
            String info=isd.getInfo();
            // A null or empty info string leaves whatever text the label already had.
            if(this.textLabel!=null && info!=null && !info.isEmpty()){                
                ((JLabel)this.textLabel.getWidget()).setText(info);
            }
            String icon=isd.getImage();
            // The image name is resolved through ImageIconFactory and set as the panel background,
            // not as a separate icon component.
            if(this.iconPanel!=null && icon!=null && !icon.isEmpty()){
                ImageIcon ii = ImageIconFactory.getIcon(icon);
                this.iconPanel.setBgImageIcon(ii);
            }
            
            mainPanel.setVisible(true);
        }catch(Exception ex){
            ProblemNotifier.notifyError(ex);
        }
    }

    @Override
    public void setListener(ScreenListener listener) {
        if(exit!=null){
            exit.setListener(listener);
        }
    }

    @Override
    public KeyboardListener getKeyboardListener() {
        return null;
    }

    @Override
    public ActionNotifier getActionNotifier() {
        return null;
    }
}
