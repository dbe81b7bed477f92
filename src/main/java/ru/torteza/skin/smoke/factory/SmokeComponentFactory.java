/*
 * Builds the screens, dialogs, wait screens, menu and shell of the smoke skin, and loads the
 * skin's message bundles, fonts, image stores and xmlgui source folders. create turns a screen
 * type string, with an optional "/custom/" suffix, plus a decor hint into a concrete screen by
 * checking prefixes and exact names in a fixed order. loadPreferences sets global configuration in
 * XMLGuiConfig, Messages, FontFactory and ImageIconFactory, then calls loadByFolder, which reads
 * params.properties and sets the faceType and addHotToMax fields that createMenu passes to
 * SmokeMenuScreen. The factory methods report construction failures to ProblemNotifier and return
 * null instead of throwing.
 */
package ru.torteza.skin.smoke.factory;

import java.awt.Color;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.beryl.gui.ImageIconFactory;
import org.beryl.gui.XMLGuiConfig;
import org.beryl.gui.util.CustomClassStorage;
import org.beryl.gui.util.XmlguiImageStore;

import ru.torteza.app.ProblemNotifier;
import ru.torteza.gui.bundle.FileControl;
import ru.torteza.gui.component.ImagePanel;
import ru.torteza.gui.components.button.ClickButton;
import ru.torteza.gui.factory.AbstractComponentFactory;
import ru.torteza.gui.factory.ContentScreenType;
import ru.torteza.gui.screen.content.ContentScreen;
import ru.torteza.gui.screen.content.menu.MenuScreen;
import ru.torteza.gui.screen.popup.cbc.BasePinCodeScreen;
import ru.torteza.gui.screen.popup.dialog.BaseDialog;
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
import ru.torteza.reference.ReferenceException;
import ru.torteza.reference.ReferenceManager;
import ru.torteza.reference.menu.Menu;
import ru.torteza.reference.service.Service;
import ru.torteza.skin.smoke.BsImageStore;
import ru.torteza.skin.smoke.SmokeConstants;
import ru.torteza.skin.smoke.bundle.FontFactory;
import ru.torteza.skin.smoke.bundle.Messages;
import ru.torteza.skin.smoke.content.cards.SmokeCardTipsScreen;
import ru.torteza.skin.smoke.content.cards.SmokePinScreen;
import ru.torteza.skin.smoke.content.screen.BsComplexLockScreen;
import ru.torteza.skin.smoke.content.screen.menu.SmokeMenuScreen;
import ru.torteza.skin.smoke.content.universal.SmokeCardConfirmSumScreen;
import ru.torteza.skin.smoke.content.universal.SmokeCommunalScreen;
import ru.torteza.skin.smoke.content.universal.SmokeConfirmScreen;
import ru.torteza.skin.smoke.content.universal.SmokeDateCommonScreen;
import ru.torteza.skin.smoke.content.universal.SmokeDistribSumScreen;
import ru.torteza.skin.smoke.content.universal.SmokeInfoCommonScreen;
import ru.torteza.skin.smoke.content.universal.SmokeInfoCommonScreen2;
import ru.torteza.skin.smoke.content.universal.SmokeNumericCommonScreen;
import ru.torteza.skin.smoke.content.universal.SmokeNumericsScreen;
import ru.torteza.skin.smoke.content.universal.SmokeSearchServiceScreen;
import ru.torteza.skin.smoke.content.universal.SmokeSumScreen;
import ru.torteza.skin.smoke.content.universal.SmokeUniversalScreen;
import ru.torteza.skin.smoke.content.universal.SmokeUniversalScreenCheckBox;
import ru.torteza.skin.smoke.content.universal.coffee.BsCommonSumScreenE;
import ru.torteza.skin.smoke.content.universal.coffee.BsInfoCoffeeIngredientsScreen;
import ru.torteza.skin.smoke.content.universal.coffee.BsSelectorCoffeeCommonScreen;
import ru.torteza.skin.smoke.content.universal.coffee.SmokeCoffeeToppingScreen;
import ru.torteza.skin.smoke.content.universal.selector.ButtonSelectorScreen;
import ru.torteza.skin.smoke.content.universal.selector.ImageSelectorScreen;
import ru.torteza.skin.smoke.content.universal.selector.ListSelectorScreen;
import ru.torteza.skin.smoke.content.universal.selector.TableSelectorScreen;
import ru.torteza.skin.smoke.popup.panel.BsDialogPanel;
import ru.torteza.skin.smoke.popup.panel.BsWaitScreen;
import ru.torteza.skin.smoke.popup.panel.CBCDialogPanel;
import ru.torteza.skin.smoke.popup.panel.CheckSuggestServiceScreen;
import ru.torteza.skin.smoke.popup.panel.PaymentVariantScreen;
import ru.torteza.skin.smoke.shell.SmokeShell;
import ru.torteza.system.util.FontLoader;
import ru.torteza.system.util.PathUtils;

/**
 * Holds menu settings read from params.properties; createMenu called before loadPreferences gets a
 * null faceType and addHotToMax of true.
 */
public class SmokeComponentFactory implements AbstractComponentFactory {

    private static final Logger log = Logger.getLogger("gui");

    /**
     * Overwritten in loadByFolder from the key screen.menu.button.hot.fill and passed to
     * SmokeMenuScreen; keeps its last value if the properties file cannot be read.
     */
    private boolean addHotToMax = true;
    /**
     * Set from the "face" property in loadByFolder; null until then or when the key is absent.
     */
    private String faceType;

    /**
     * Returns null for a null type, for a type that matches no branch, and when a screen
     * constructor throws, in which case the exception is reported first.
     */
    public CommonScreen create(String type, String decor) {
        log.info("type = " + type);
        log.info("decor = " + decor);
        try {
            if (type == null) {
                return null;
            }
            String custom = null;
            // Example: "group/custom/abc" splits into ["group", "abc"], so type becomes "group"
            // and custom "abc"; a type like "customer" splits into one part and is left unchanged.
            // Only the first two parts are used if "/custom/" occurs twice.
            if (type.contains("custom")) {
                String[] customs = type.split("/custom/");
                if (customs.length > 1) {
                    type = customs[0];
                    custom = customs[1];
                }
            }

            // Prefix checks lowercase with Locale.ENGLISH so matching does not change with the
            // default locale's case rules; the branch order matters because an earlier prefix wins
            // over a later exact name.
            if ("digital".equalsIgnoreCase(type) || type.toLowerCase(Locale.ENGLISH).startsWith("numeric")) {
                return new SmokeNumericCommonScreen();
            } else if (type.toLowerCase(Locale.ENGLISH).startsWith("info")) {
                return new SmokeInfoCommonScreen();
            } else if (type.toLowerCase(Locale.ENGLISH).startsWith("communal")) {
                return new SmokeCommunalScreen();
            } else if (type.toLowerCase(Locale.ENGLISH).startsWith("group")
                    || type.toLowerCase(Locale.ENGLISH).startsWith("letter")) {
                // For group and letter types, the "numeric" decor ignores the custom suffix, while
                // the checkbox and default screens receive it, null when no suffix was given.
                if ("numeric".equals(decor)) {
                    return new SmokeNumericsScreen();
                }
                if ("checkbox".equals(decor)) {
                    return new SmokeUniversalScreenCheckBox(custom);
                }
                return new SmokeUniversalScreen(custom);
            } else if ("card/info".equals(type)) {
                if ("tips".equals(decor)) {
                    return new SmokeCardTipsScreen();
                }
                return new SmokeInfoCommonScreen2();
            } else if ("selector-coffee".equals(type)) {
                return new BsSelectorCoffeeCommonScreen();
            } else if ("sum-coffee".equals(type)) {
                return new BsCommonSumScreenE();
            } else if ("coffee-info".equals(type)) {
                return new BsInfoCoffeeIngredientsScreen();
            } else if ("coffee-info-topping".equals(type)) {
                return new SmokeCoffeeToppingScreen();
            } else if (type.toLowerCase(Locale.ENGLISH).startsWith("selector")) {
                if ("image".equals(decor)) {
                    return new ImageSelectorScreen();
                }
                // Both "button" and "bigbutton" build ButtonSelectorScreen, passing the decor so
                // the screen receives which of the two was asked for.
                if ("button".equals(decor)) {
                    return new ButtonSelectorScreen(decor);
                }
                if ("bigbutton".equals(decor)) {
                    return new ButtonSelectorScreen(decor);
                }
                return new ListSelectorScreen();
            } else if (type.toLowerCase(Locale.ENGLISH).startsWith("confirm")) {
                return new SmokeConfirmScreen("ConfirmScreen");
            } else if (type.toLowerCase(Locale.ENGLISH).startsWith("table")) {
                return new TableSelectorScreen();
            } else if ("cards-sum-confirm".equalsIgnoreCase(type)) {
                return new SmokeCardConfirmSumScreen();
            } else if ("sum".equalsIgnoreCase(type)) {
                // A plain "sum" type gets the CashlessSumScreen layout only when decor is exactly
                // "cashless", otherwise InputSumScreen.
                if ("cashless".equals(decor)) {
                    return new SmokeSumScreen("CashlessSumScreen");
                }
                return new SmokeSumScreen("InputSumScreen");
            } else if (type.toLowerCase(Locale.ENGLISH).startsWith("date")) {
                return new SmokeDateCommonScreen();
            } else if ("search-provider".equalsIgnoreCase(type)) {
                return new SmokeSearchServiceScreen();
            } else if ("card/pin".equals(type)) {
                return new SmokePinScreen();
            } else if ("digital-diff".equals(type)) {
                return new SmokeDistribSumScreen();
            }
        } catch (Exception ex) {
            // A failed constructor is reported here and the method falls through to return null.
            ProblemNotifier.notifyError(ex);
        }
        return null;
    }

    public ComplexLockScreen createLockScreen() {
        return new BsComplexLockScreen();
    }

    /**
     * Builds a BsDialogPanel for the dialog type and wraps it in BaseDialog; createCompleteDialog
     * and createPayoutDialog both delegate here. Returns null if either constructor throws.
     */
    public DialogScreen createDialog(
            DialogType type,
            String message,
            int timeout, DisplayedUserCase[] cases,
            UserCase defaultCase
    ) {
        try {
            BsDialogPanel panel = new BsDialogPanel(type);
            return new BaseDialog(panel, type);
        } catch (Exception ex) {
            ProblemNotifier.notifyError(ex);
        }
        return null;
    }

    public WaitScreen createWaitScreen(String text) {
        return new BsWaitScreen(text);
    }

    public WaitScreen createWaitScreen(String type, String text) {
        return new BsWaitScreen(text);
    }

    @Override
    public MenuScreen createMenu() {
        try {
            // Uses faceType and addHotToMax as loadByFolder left them; a throwing constructor is
            // reported and null is returned.
            return new SmokeMenuScreen(faceType, addHotToMax);
        } catch (Exception ex) {
            ProblemNotifier.notifyError(ex);
            return null;
        }
    }

    public Shell createShell() {
        return new SmokeShell();
    }

    public Color getBackGroundColor() {
        return SmokeConstants.getSkinBackGroundColor();
    }

    public String getSkinCode() {
        return SmokeConstants.getSkinCode();
    }

    public ImageStore getImageStore() {
        return XmlguiImageStore.getInstance();
    }

    public ContentScreen createScreen(ContentScreenType type, String param) {
        return null;
    }

    /**
     * Converts the input model's dialog type into this package's DialogType: Error stays Error and
     * every other value becomes Info.
     */
    @Override
    public AdvancedBaseDialog createDialog(DialogAction action) {
        DialogType dType = DialogType.Error;
        if (action.getType() != ru.torteza.input.model.advanced.actions.dialog.DialogType.Error) {
            dType = DialogType.Info;
        }

        try {
            return new AdvancedBaseDialog(new BsDialogPanel(dType));
        } catch (Exception ex) {
            ProblemNotifier.notifyError(ex);
        }
        return null;
    }

    /**
     * Order matters: Messages is set up before XMLGuiConfig copies its locale and bundles, default
     * fonts are loaded before loadByFolder may replace them, and the image store exists before its
     * menu design path is read. Any exception stops the remaining steps, then it is logged and
     * reported.
     */
    @Override
    public void loadPreferences() {
        try {
            String fs = File.separator;
            try {
                // A missing menu, an empty design name or a ReferenceException leaves the default
                // style control in place.
                Menu menu = ReferenceManager.getInstance().getMenu();
                String menuDesign = menu == null ? null : menu.getMenuDesign();
                if (menuDesign != null && !menuDesign.isEmpty()) {
                    // With a design named "dark", the style bundle folder is
                    // <appHome>/img/smoke/dark.
                    Messages.setStyleControl(new FileControl(new File(PathUtils.getAppHome(), "/img/smoke/" + menuDesign)));
                }
            } catch (ReferenceException ex) {
                // no menu design available, the default style is used
            }
            Messages.setControl(new FileControl(new File(PathUtils.getAppHome(), "/img/smoke/messages")));
            // XMLGuiConfig takes its locale and bundles from Messages, so the Messages controls
            // and locale must be set first.
            Messages.setLocale(Locale.getDefault());
            XMLGuiConfig.setLocale(Messages.getLocale());
            XMLGuiConfig.setStyleBundle(Messages.getStyleBundle());
            XMLGuiConfig.setBundle(Messages.getBundle());
            XMLGuiConfig.setJarBundle(Messages.getJarBundle());

            // loadFont returns null after reporting a failure, so a missing font file reaches
            // these setters as null instead of aborting the method.
            FontFactory.getInstance().setOpenSansRegularFont(loadFont("opensans-regular.ttf"));
            FontFactory.getInstance().setOpenSansBoldFont(loadFont("opensans-bold.ttf"));
            FontFactory.getInstance().setOpenSansSemiboldFont(loadFont("opensans-semibold.ttf"));
            FontFactory.getInstance().setOpenSansSemiboldCapFont(loadFont("opensans-semiboldcap.ttf"));
            FontFactory.getInstance().setGothamFont(loadFont("gothamrndb.ttf"));

            XMLGuiConfig.setBaseBoldFont(loadFont("opensans-bold.ttf"));
            XMLGuiConfig.setBaseRegularFont(loadFont("opensans-regular.ttf"));
            XMLGuiConfig.setSemiboldFont(loadFont("opensans-semibold.ttf"));
            XMLGuiConfig.setSemiboldCapFont(loadFont("opensans-semiboldcap.ttf"));

            // The image stores must be created before getImageStore is used and before their menu
            // design path is read further down.
            XmlguiImageStore.createInstance("smoke");
            BsImageStore.createInstance("smoke");
            try {
                Menu menu = ReferenceManager.getInstance().getMenu();
                String menuDesign = menu == null ? null : menu.getMenuDesign();
                if (menuDesign != null && !menuDesign.isEmpty()) {
                    // Example: app home "/opt/app", design "dark" and separator "/" give
                    // "/opt/app/img/smoke/dark/xmlgui/".
                    XMLGuiConfig.setDevDesignSourceFolder(
                            PathUtils.getAppHome()
                                    + fs
                                    + "img"
                                    + fs
                                    + "smoke"
                                    + fs
                                    + menuDesign
                                    + fs
                                    + "xmlgui"
                                    + fs);
                }
            } catch (ReferenceException ex) {
                // no menu design available, the default sources are used
            }
            // The base source folder is set whether or not a design folder was set above.
            XMLGuiConfig.setDevSourceFolder(
                    PathUtils.getAppHome()
                            + fs
                            + "img"
                            + fs
                            + "smoke"
                            + fs
                            + "xmlgui"
                            + fs);

            XMLGuiConfig.setJarSource("/ru/torteza/skin/smoke/resources/");
            CustomClassStorage.getInstance().addClass("ClickButton", ClickButton.class);
            CustomClassStorage.getInstance().addClass("ImagePanel", ImagePanel.class);
            // Four image search paths are registered: the smoke icon folder, the smoke folder, the
            // banners folder and the application home.
            ImageIconFactory.addSearchPath(PathUtils.getAppHome()
                    + fs
                    + "img"
                    + fs
                    + "smoke"
                    + fs
                    + "icon");
            ImageIconFactory.addSearchPath(PathUtils.getAppHome()
                    + fs
                    + "img"
                    + fs
                    + "smoke");
            ImageIconFactory.addSearchPath(PathUtils.getAppHome()
                    + fs
                    + "banners"
                    + fs);
            ImageIconFactory.addSearchPath(PathUtils.getAppHome()
                    + fs);
            ImageIconFactory.setMenuDesignPath(XmlguiImageStore.getInstance().getMenuDesignPath());

            // Runs after the default fonts are set, so fonts named in params.properties replace
            // them; it also sets faceType and addHotToMax for createMenu.
            loadByFolder("smoke");

            // The constants are loaded only after every source folder and bundle above is
            // configured.
            XMLGuiConfig.loadConstantsXML();
            // Загружаем шрифт для погоды
            FontFactory.getInstance().setWeatherFont(loadWeatherFont());//Погода, иконки

        } catch (Exception ex) {
            log.error("Error on read skin options: ", ex);
            ProblemNotifier.notifyError(ex);
        }
    }

    /**
     * Reads <appHome>/img/<folder>/params.properties as UTF-8. If the file cannot be opened, the
     * try body is skipped entirely, only the default fonts are loaded into FontFactory, and the
     * fields keep their earlier values.
     */
    protected void loadByFolder(String folder) {
        Properties p = new Properties();
        try (InputStreamReader isr = new InputStreamReader(
                new FileInputStream(
                        PathUtils.getAppHome() + File.separator + "img" + File.separator + folder + File.separator + "params.properties"
                ),
                StandardCharsets.UTF_8)) {
            log.info("Trying to load skin options...");

            try {
                Menu menu = ReferenceManager.getInstance().getMenu();
                String menuDesign = menu == null ? null : menu.getMenuDesign();
                // When a menu design is set, its folder under img/<folder>/ becomes the style
                // source; otherwise the style control is not changed.
                if ((menuDesign != null) && !menuDesign.isEmpty()) {
                    Messages.setStyleControl(new FileControl(new File(PathUtils.getAppHome(), "/img/" + folder + "/" + menuDesign + "/")));
                    Messages.setLocale(Locale.getDefault());
                }
            } catch (ReferenceException ex) {
                // no menu design available, the default style is used
            }
            // выше нам важно было проверить - если задан какой-то определенный дизайн - надо на него переходить
            Messages.setControl(new FileControl(new File(PathUtils.getAppHome(), "/img/" + folder + "/messages/")));
            Messages.setLocale(Locale.getDefault());

            // The properties are parsed only after the Messages controls were replaced, so a
            // malformed file still leaves the new message sources in place.
            p.load(isr);
            log.info("uploaded");

            String prop = p.getProperty("code");
            if (prop != null && !prop.isEmpty()) {
                log.info("skin code: " + prop);
                SmokeConstants.setSkinCode(prop);
            } else {
                log.info("skin code not found");
            }

            // Example: a missing key falls back to "true" and gives true; "yes" gives false,
            // because parseBoolean accepts only "true" ignoring case.
            addHotToMax = Boolean.parseBoolean(p.getProperty("screen.menu.button.hot.fill", "true"));

            faceType = p.getProperty("face");
            log.info("Face screen type: " + faceType);

            String sumType = p.getProperty("screen.sum.default");
            log.info("Sum screen type: " + sumType);

            // A named font is loaded twice, once for FontFactory and once for XMLGuiConfig;
            // without the key only FontFactory is reset to the default, and XMLGuiConfig keeps the
            // font loadPreferences gave it.
            if (p.get("font.regular") != null) {
                FontFactory.getInstance().setOpenSansRegularFont(loadFont((String) p.get("font.regular")));
                XMLGuiConfig.setBaseRegularFont(loadFont((String) p.get("font.regular")));
            } else {
                FontFactory.getInstance().setOpenSansRegularFont(loadFont("opensans-regular.ttf"));
            }
            if (p.get("font.bold") != null) {
                FontFactory.getInstance().setOpenSansBoldFont(loadFont((String) p.get("font.bold")));
                XMLGuiConfig.setBaseBoldFont(loadFont((String) p.get("font.bold")));
            } else {
                FontFactory.getInstance().setOpenSansBoldFont(loadFont("opensans-bold.ttf"));
            }
            if (p.get("font.semi.bold") != null) {
                FontFactory.getInstance().setOpenSansSemiboldFont(loadFont((String) p.get("font.semi.bold")));
                XMLGuiConfig.setSemiboldFont(loadFont((String) p.get("font.semi.bold")));
            } else {
                FontFactory.getInstance().setOpenSansSemiboldFont(loadFont("opensans-semibold.ttf"));
            }
            if (p.get("font.semi.bold.cap") != null) {
                FontFactory.getInstance().setOpenSansSemiboldCapFont(loadFont((String) p.get("font.semi.bold.cap")));
                XMLGuiConfig.setSemiboldCapFont(loadFont((String) p.get("font.semi.bold.cap")));
            } else {
                FontFactory.getInstance().setOpenSansSemiboldCapFont(loadFont("opensans-semiboldcap.ttf"));
            }

            // The Gotham font only feeds FontFactory; XMLGuiConfig has no setter for it here.
            if (p.get("font.gotham.bold") != null) {
                FontFactory.getInstance().setGothamFont(loadFont((String) p.get("font.gotham.bold")));
            } else {
                FontFactory.getInstance().setGothamFont(loadFont("gothamrndb.ttf"));
            }
        } catch (Exception ex) {
            log.error("Ошибка при загрузке опций.", ex);

            // Because loadFont catches its own errors, this inner catch is reached only when a
            // FontFactory setter throws; it logs that second exception and reports the original
            // one.
            try {
                FontFactory.getInstance().setOpenSansRegularFont(loadFont("opensans-regular.ttf"));
                FontFactory.getInstance().setOpenSansBoldFont(loadFont("opensans-bold.ttf"));
                FontFactory.getInstance().setOpenSansSemiboldFont(loadFont("opensans-semibold.ttf"));
                FontFactory.getInstance().setOpenSansSemiboldCapFont(loadFont("opensans-semiboldcap.ttf"));
                FontFactory.getInstance().setGothamFont(loadFont("gothamrndb.ttf"));

            } catch (Exception ex1) {
                log.error(ex1, ex1);
                ProblemNotifier.notifyError(ex);
            }
        }
    }

    @Override
    public DialogScreen createCompleteDialog(DialogType type, String message, int timeout, DisplayedUserCase[] cases, UserCase defaultCase) {
        // Builds the same dialog as createDialog with the same arguments.
        return createDialog(type, message, timeout, cases, defaultCase);
    }

    @Override
    public CustomPanel createDialogPanel(String type) {
        // Knows three panel types; any other or null type gives null, as does a constructor that
        // throws. The "cbc" type wraps a CBCDialogPanel in a BasePinCodeScreen.
        try {
            if ("check-suggest-services".equals(type)) {
                return new CheckSuggestServiceScreen();
            }
            if ("cbc".equals(type)) {
                return new BasePinCodeScreen(new CBCDialogPanel());
            }
            if ("payment-variant".equals(type)) {
                return new PaymentVariantScreen();
            }
        } catch (Exception ex) {
            ProblemNotifier.notifyError(ex);
        }
        return null;
    }

    /**
     * Unlike loadFont, this throws when the font cannot be loaded, so the caller's catch handles
     * the failure. The font is derived to plain style at size 60 before being registered and
     * returned.
     */
    private Font loadWeatherFont() throws Exception {
        String fn = "fontawesome-webfont.ttf";
        log.info("Try to load: " + fn);
        Font font = FontLoader.fromBasePath(fn);
        if (font == null) {
            throw new Exception("Can't load font " + fn);
        } else {
            log.info("Font loaded");
            font = font.deriveFont(Font.PLAIN, 60.0f);

            // A false result is only logged; the derived font is still returned and used.
            boolean reg = GraphicsEnvironment.getLocalGraphicsEnvironment().registerFont(font);
            if (reg) {
                log.info("Successfully registered");
            } else {
                log.info("Registration is not successful");
            }
            log.info("Font family: " + font.getFamily());
            log.info("Font name: " + font.getName());
        }

        return font;
    }

    /**
     * Loads a font from the base path and registers it with the local graphics environment. Any
     * failure, including a null result from FontLoader, is reported and null is returned, so
     * callers must accept a null font.
     */
    private Font loadFont(String fontName) {
        Font font = null;
        try {
            log.info("Try to load font: " + fontName);
            font = FontLoader.fromBasePath(fontName);
            if (font == null) {
                throw new Exception("Can't load font");
            } else {
                log.info("Font loaded");
                boolean reg = GraphicsEnvironment.getLocalGraphicsEnvironment().registerFont(font);
                if (reg) {
                    log.info("Successfully registered");
                } else {
                    log.info("Registration is not successful");
                }
                log.info("Font family: " + font.getFamily());
                log.info("Font name: " + font.getName());
            }
        } catch (Exception ex) {
            ProblemNotifier.notifyError(ex);
        }
        return font;
    }

    @Override
    public DialogScreen createPayoutDialog(DialogType type, String message, int timeout, DisplayedUserCase[] cases, UserCase defaultCase, Service service) {
        // Builds the same dialog as createDialog; the service argument does not change the result.
        return createDialog(type, message, timeout, cases, defaultCase);
    }
}
