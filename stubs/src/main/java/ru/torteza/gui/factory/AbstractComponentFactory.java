// Stand-in for the kiosk host's interface ru.torteza.gui.factory.AbstractComponentFactory (the host program can't be had).
package ru.torteza.gui.factory;

import java.awt.Color;

import ru.torteza.gui.screen.content.ContentScreen;
import ru.torteza.gui.screen.content.menu.MenuScreen;
import ru.torteza.gui.screen.popup.dialog.DialogScreen;
import ru.torteza.gui.screen.popup.dialog.DialogType;
import ru.torteza.gui.screen.popup.dialog.DisplayedUserCase;
import ru.torteza.gui.screen.popup.dialog.UserCase;
import ru.torteza.gui.screen.popup.dialog.advanced.AdvancedBaseDialog;
import ru.torteza.gui.screen.popup.dialog.custom.CustomPanel;
import ru.torteza.gui.screen.popup.wait.WaitScreen;
import ru.torteza.gui.screen.shell.Shell;
import ru.torteza.gui.utils.ImageStore;
import ru.torteza.gui2.screen.CommonScreen;
import ru.torteza.gui2.screen.custom.ComplexLockScreen;
import ru.torteza.input.model.advanced.actions.dialog.DialogAction;
import ru.torteza.reference.service.Service;

/** What the host asks of a skin's component factory. */
public interface AbstractComponentFactory {

    CommonScreen create(String type, String decor);

    ComplexLockScreen createLockScreen();

    DialogScreen createDialog(DialogType type, String message, int timeout, DisplayedUserCase[] cases, UserCase defaultCase);

    AdvancedBaseDialog createDialog(DialogAction action);

    DialogScreen createCompleteDialog(DialogType type, String message, int timeout, DisplayedUserCase[] cases, UserCase defaultCase);

    DialogScreen createPayoutDialog(DialogType type, String message, int timeout, DisplayedUserCase[] cases, UserCase defaultCase, Service service);

    CustomPanel createDialogPanel(String type);

    WaitScreen createWaitScreen(String text);

    WaitScreen createWaitScreen(String type, String text);

    MenuScreen createMenu();

    Shell createShell();

    Color getBackGroundColor();

    String getSkinCode();

    ImageStore getImageStore();

    ContentScreen createScreen(ContentScreenType type, String param);

    void loadPreferences();
}
