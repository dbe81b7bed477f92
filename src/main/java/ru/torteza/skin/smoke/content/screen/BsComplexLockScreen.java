/*
 * Shows a BsLockScreen panel inside a BorderLayout panel and, on init, sets its text from a
 * localized bundle key built from the lock error. When the dealer has a non-empty support value, a
 * "support" variant of the key is used and that value is filled in. If building the inner screen
 * throws, the error is reported, the outer panel stays empty and init returns null.
 */
package ru.torteza.skin.smoke.content.screen;

import i18n.B;

import java.awt.BorderLayout;
import java.text.MessageFormat;

import javax.swing.JPanel;

import ru.torteza.app.ProblemNotifier;
import ru.torteza.gui.screen.popup.lock.LockScreen;
import ru.torteza.gui2.screen.custom.ComplexLockScreen;
import ru.torteza.gui2.screen.custom.LockScreenInit;
import ru.torteza.reference.point.Dealer;
import ru.torteza.skin.smoke.popup.panel.BsLockScreen;

public class BsComplexLockScreen implements ComplexLockScreen {
    private JPanel main;
    private BsLockScreen lockScreen;

    public BsComplexLockScreen() {
        main = new JPanel(new BorderLayout());
        try {
            lockScreen = new BsLockScreen();
            if (lockScreen.getPanel() != null){
                main.add(lockScreen.getPanel(), BorderLayout.CENTER);
            }
        } catch (Exception ex){
            ProblemNotifier.notifyError(ex);
        }
    }

    @Override
    public LockScreen init(LockScreenInit lockScreenInit) {
        Dealer dealer = lockScreenInit.getDealer();
        if (lockScreen != null) {
            if (dealer != null && dealer.getSupport() != null && !dealer.getSupport().isEmpty()) {
                // The key is "Gui.lock.support." plus the error, e.g. error "X" gives
                // "Gui.lock.support.X". The dealer's support text is passed to MessageFormat as
                // argument {0}.
                lockScreen.setText(MessageFormat.format(B.get("Gui.lock.support." + lockScreenInit.getError(), lockScreenInit.getLocale()), dealer.getSupport()));
            } else {
                lockScreen.setText(B.get("Gui.lock." + lockScreenInit.getError(), lockScreenInit.getLocale()));
            }
        }
        // This is null when the constructor caught an exception, and callers receive that null.
        return lockScreen;
    }

    @Override
    public void afterShow() {

    }

    @Override
    public void afterHide() {

    }

    @Override
    public JPanel getPanel() {
        return main;
    }
}
