/*
 * Shows the prompt asking the customer to enter a card PIN, built on the shared info-screen base.
 * init resets the notifier and wires back, next and exit from the screen description. It then
 * localizes the buttons, fills the header with the service title and image, and shows the weather
 * for the point's city. It also writes the dealer details and loads the top banner. Finally it
 * chooses the prompt text: a locale-specific HTML file first, then an .htm file, and otherwise the
 * bundle message. setListener forwards the host listener so button actions reach it, and
 * updateData ignores the data it is given.
 */
package ru.torteza.skin.smoke.content.cards;

import java.util.Map;

import ru.torteza.app.ProblemNotifier;
import ru.torteza.gui.bundle.RefsHelper;
import ru.torteza.gui2.screen.CommonDynamicScreen;
import ru.torteza.gui2.screen.ScreenInit;
import ru.torteza.gui2.screen.ScreenListener;
import ru.torteza.gui2.screen.listener.ng.CommonActionNotifier;
import ru.torteza.input.model.field.InitException;
import ru.torteza.input.model.screen.description.ScreenDescription;
import ru.torteza.skin.smoke.SmokeConstants;
import ru.torteza.skin.smoke.bundle.Messages;
import ru.torteza.skin.smoke.content.universal.SmokeInfoCommonScreen2;
import ru.torteza.skin.smoke.content.universal.detail.DetailRender;
import ru.torteza.skin.smoke.utils.AdvHelper;
import ru.torteza.skin.smoke.utils.ButtonHelper;

public class SmokePinScreen extends SmokeInfoCommonScreen2 implements CommonDynamicScreen{
    
    public SmokePinScreen() throws Exception{
        super("PinScreen");
    }

    /**
     * The content is built once in init; data pushed later has no effect.
     */
    public void updateData(Map<String, Object> data) {

    }

    @Override
    public void init(ScreenDescription sd, ScreenInit si) throws InitException {
        try{
            // siData must be stored first because localize(), the weather widget and the dealer
            // rendering all read it.
            siData = si;
            if(notifier!=null){
                notifier.init();
            }
            // back, next and exit hand their actions to the host through the base notifier
            initNavButtonsByBaseNotifier();
            ButtonHelper.initNext(nextButton, sd.getButtons());
            navigationButtonScreen.initBackButton(sd, "Prev");
            navigationButtonScreen.initExitButton(sd, "Exit");

            // Локализация надписей и шрифтов
            localize();
            // Clears any selection left on the navigation buttons from an earlier showing of the
            // screen.
            ButtonHelper.resetButtonsSeletion(navigationButtonScreen.getPanel().getComponents());
            if (headerScreen!=null){
                ButtonHelper.resetButtonsSeletion(headerScreen.getPanel().getComponents());
                headerScreen.setCurrentLocal(si.getLocale(), si.getLocale());
                String title = si.getService().getInvitation();
                // A missing or empty invitation falls back to the service's reference name in the
                // session locale.
                if(title==null || title.isEmpty())
                    title=RefsHelper.get(si.getService(), si.getLocale()).getName();
                // The header image path is the skin's service image directory followed by the
                // service's image name.
                headerScreen.setData(title, SmokeConstants.imageServicePath + si.getService().getImage());
            }
            if (changeWidget!=null)
                changeWidget.getPanel().setVisible(false);
            if (weatherWidget!=null){
                weatherWidget.setCity(siData.getPoint().getCity());
                weatherWidget.updateWeather();
                weatherWidget.getPanel().setVisible(true);
            }
            if(navigationButtonScreen!=null && navigationButtonScreen.getInfoLabel()!=null)
                DetailRender.setDealer(navigationButtonScreen.getInfoLabel(),siData.getDealer());
            DetailRender.setTextOnInformationLabel(informationLabels, siData.getDealer());
            // Unlike the card tips screen, the banner is requested with a null service.
            AdvHelper.loadBannerPanel(bannerPanel,null,serviceRedirectListener,true,"INFO", "TOP");

            String info = Messages.getString("Provider.card.pin.message");
            
            // localize() has already set Messages to the session locale, so a Russian session
            // tries "pincardreader_ru.html" with "pincardreader.html" as the second name. With no
            // locale, both names are "pincardreader.html".
            String text = getContent("pincardreader"+  (Messages.getLocale()!=null?"_"+Messages.getLocale().getLanguage(): "")+".html","pincardreader.html");
            // The .htm pair is tried only when the .html lookup gives null or an empty string.
            if (text==null || text.isEmpty()) 
                text = getContent("pincardreader"+  (Messages.getLocale()!=null?"_"+Messages.getLocale().getLanguage(): "")+".htm","pincardreader.htm");
            // Only a null result keeps the bundle message; an empty string from the .htm lookup
            // still replaces it.
            if(text!=null)
                info = text;
           
            setText(info);
        } catch(Exception ex){
            ProblemNotifier.notifyError(ex);
        }
    }

    /** SmokeInfoCommonScreen2 drops the listener; the PIN prompt's buttons need it, as BaseScreen sets it. */
    @Override
    public void setListener(ScreenListener listener) {
        // With any other notifier type the listener is silently dropped.
        if (notifier instanceof CommonActionNotifier)
            ((CommonActionNotifier) notifier).setListener(listener);
    }

    /**
     * The locale is set before the navigation panel localizes so that its labels are read in the
     * session language.
     */
    private void localize() {
        // Установка текущей локали
        Messages.setLocale(siData.getLocale());
        // Локализация надписей и шрифтов
        if(navigationButtonScreen!=null)
            navigationButtonScreen.localize();
    }

}
