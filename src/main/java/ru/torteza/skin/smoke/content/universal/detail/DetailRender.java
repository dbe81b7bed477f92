/*
 * Provides static helpers that write a dealer's details into labels. The single-label methods
 * clear their label when the dealer is null; the list method leaves its labels untouched in that
 * case.
 */
package ru.torteza.skin.smoke.content.universal.detail;

import java.text.MessageFormat;
import java.util.List;

import javax.swing.JLabel;

import org.beryl.gui.widgets.Label;

import ru.torteza.reference.point.Dealer;
import ru.torteza.skin.smoke.bundle.Messages;

public class DetailRender
{
    public static void setDealer(JLabel info, Dealer dealer) {
        if (dealer == null) {
            info.setText(null);
            return;
        }
        // The "dealer.info" pattern receives name, address, INN, support and support work time as
        // {0} to {4}, in that order.
        String text = MessageFormat.format(Messages.getString("dealer.info"), dealer.getName(), dealer.getAddress(),
                dealer.getInn(), dealer.getSupport(), dealer.getSupportWorkTime());
        info.setText(text);
    }

    public static void setTextOnInformationLabel(List<Label> infos, Dealer dealer) {
        if (infos == null || dealer == null) {
            return;
        }
        for(Label info : infos){
            // Labels without a localization key are skipped. Each keyed label is formatted with
            // its own pattern and the same five dealer arguments.
            if(info.getLocalizationKey() == null || info.getLocalizationKey().isEmpty()){
                continue;
            }
        String text = MessageFormat.format(Messages.getString(info.getLocalizationKey()), dealer.getName(), dealer.getAddress(),
                dealer.getInn(), dealer.getSupport(), dealer.getSupportWorkTime());
            ((JLabel)info.getWidget()).setText(text);
    }
    }

    public static void setDealerWithTime(JLabel info, Dealer dealer) {
        if (dealer == null) {
            info.setText(null);
            return;
        }
        // A null or empty work time clears the label, so it shows no text.
        if (dealer.getSupportWorkTime() == null || dealer.getSupportWorkTime().isEmpty()) {
            info.setText(null);
        } else {
            info.setText(dealer.getSupportWorkTime());
        }
    }
}
