/*
 * Provides static helpers that fill header, title, support and top-panel labels from the screen
 * description, the screen init data, and dealer or point details. Missing data sets a label to
 * null or "", so it is cleared rather than showing a previous value. getProvider builds a
 * comma-separated provider summary instead of writing to a label.
 */
package ru.torteza.skin.smoke.content.universal.detail.coffee;

import java.text.MessageFormat;

import javax.swing.JLabel;

import ru.torteza.gui.bundle.RefsHelper;
import ru.torteza.gui.screen.menu.LayerData;
import ru.torteza.gui2.screen.ScreenInit;
import ru.torteza.input.model.screen.description.ScreenDescription;
import ru.torteza.reference.point.Dealer;
import ru.torteza.reference.point.Point;
import ru.torteza.skin.smoke.BsImageStore;
import ru.torteza.skin.smoke.bundle.Messages;
import ru.torteza.skin.smoke.content.panel.add.coffee.BsHeaderScreen;
import ru.torteza.skin.smoke.content.panel.add.coffee.TopPanel;

public class DetailRender {

    public static void setTitle(JLabel title, ScreenDescription sd, ScreenInit si) {
        if (sd.getTitle() != null) {
            // setTitle upper-cases the title, while setTitleInfo below keeps its case; both clear
            // the label when there is no title.
            title.setText(sd.getTitle().toUpperCase());
        } else {
            title.setText(null);
        }
    }

    public static void setTitleInfo(JLabel title, ScreenDescription sd, ScreenInit si) {
        if (sd.getTitle() != null) {
            title.setText(sd.getTitle());
        } else {
            title.setText(null);
        }
    }

    public static void setHeader(BsHeaderScreen bhs, ScreenDescription sd, ScreenInit si, boolean useTitle) {
        // The header text is the upper-cased screen title only when it is non-empty and useTitle
        // is true. Otherwise it is the service name, looked up for the current locale and
        // upper-cased. The icon is the screen's icon if non-empty, else the service image.
        bhs.setData((sd.getTitle() != null && !sd.getTitle().isEmpty()&&useTitle) ? sd.getTitle().toUpperCase() : RefsHelper.get(si.getService(), si.getLocale()).getName().toUpperCase(),
                BsImageStore.getInstance().getOperatorIcon(sd.getIcon() != null && !sd.getIcon().isEmpty() ? sd.getIcon() : si.getService().getImage()));
    }

    public static void setDealer(JLabel info, LayerData data) {
        if (data == null || data.getDealer() == null) {
            info.setText(null);
        } else {
            // Joins the "support" message and the dealer's support value with a space by plain
            // concatenation, without MessageFormat substitution.
            info.setText(Messages.getString("support") + " " + data.getDealer().getSupport());
        }
    }

    public static String getProvider(ScreenInit si) {
        if (si.getService() == null || si.getService().getProvider() == null) {
            return null;
        } else {
            Dealer p = si.getService().getProvider();
            StringBuilder sb = new StringBuilder();
            // Each non-empty part is upper-cased and followed by ", ". A name of "Cafe" and INN
            // "77", with nothing else, gives "CAFE, " then the inn label, ": 77, ".
            if (p.getName() != null && !p.getName().isEmpty()) {
                sb.append(p.getName().toUpperCase()).append(", ");
            }
            if (p.getInn() != null && !p.getInn().isEmpty()) {
                sb.append(Messages.getString("inn")).append(": ").append(p.getInn().toUpperCase()).append(", ");
            }
            if (p.getAddress() != null && !p.getAddress().isEmpty()) {
                sb.append(Messages.getString("address")).append(": ").append(p.getAddress().toUpperCase()).append(", ");
            }
            if (p.getSupport() != null && !p.getSupport().isEmpty()) {
                sb.append(Messages.getString("phone")).append(": ").append(p.getSupport().toUpperCase()).append(", ");
            }

            String res = sb.toString();
            // Drops the trailing separator. If no part is present the result is "", while null is
            // returned only when the service or its provider is missing.
            if (res.endsWith(", ")) {
                res = res.substring(0, res.length() - 2);
            }
            return res;
        }
    }

    public static void setTopInfo(TopPanel top, Dealer dealer, Point point) {
        // The message label is set on every call. The support and time labels are set to "" when
        // there is no dealer.
        top.getMessageLabel().setText(Messages.getString("system.top.message"));
        if (dealer == null) {
            top.getSupportLabel().setText("");
            top.getTimeLabel().setText("");
        } else {
            // Here "support" and "support.time" are used as MessageFormat patterns, with the
            // dealer's value substituted as {0}.
            top.getSupportLabel().setText(MessageFormat.format(Messages.getString("support"), dealer.getSupport()));
            top.getTimeLabel().setText(MessageFormat.format(Messages.getString("support.time"), dealer.getSupportWorkTime()));
        }
        if (point == null) {
            top.getPointLabel().setText("");
        } else {
            // The point id fills {0} in the "point" pattern; a null point leaves the label empty.
            top.getPointLabel().setText(MessageFormat.format(Messages.getString("point"), point.getId()));
        }

    }
}
