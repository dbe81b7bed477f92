// Stand-in for the kiosk host program: starts the skin as the host does and runs services from stubs/apphome.
package ru.torteza.example;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.beans.XMLDecoder;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.Timer;

import org.apache.log4j.Logger;

import ru.torteza.gui.GuiOptions;
import ru.torteza.gui.bundle.RefsHelper;
import ru.torteza.gui.factory.AbstractComponentFactory;
import ru.torteza.gui.screen.content.ContentScreen;
import ru.torteza.gui.screen.content.menu.MenuListener;
import ru.torteza.gui.screen.content.menu.MenuParams;
import ru.torteza.gui.screen.content.menu.MenuScreen;
import ru.torteza.gui.screen.popup.PopupScreen;
import ru.torteza.gui.screen.popup.dialog.DialogScreen;
import ru.torteza.gui.screen.popup.dialog.DialogType;
import ru.torteza.gui.screen.popup.dialog.DisplayedUserCase;
import ru.torteza.gui.screen.popup.dialog.UserCase;
import ru.torteza.gui.screen.popup.dialog.custom.CompleteInit;
import ru.torteza.gui.screen.popup.dialog.custom.CustomPanel;
import ru.torteza.gui.screen.popup.lock.LockScreen;
import ru.torteza.gui.screen.shell.Shell;
import ru.torteza.gui.utils.ScreenUtil;
import ru.torteza.gui.utils.menu.ComplexMenuItem;
import ru.torteza.gui.utils.menu.HotKeyVisitor;
import ru.torteza.gui.utils.menu.MenuByServiceIdVisitor;
import ru.torteza.gui.utils.menu.MenuUtils;
import ru.torteza.gui2.screen.CommonDynamicScreen;
import ru.torteza.gui2.screen.CommonScreen;
import ru.torteza.gui2.screen.ScreenInit;
import ru.torteza.gui2.screen.ScreenListener;
import ru.torteza.gui2.screen.custom.LockScreenInit;
import ru.torteza.input.model.advanced.actions.dialog.DialogAction;
import ru.torteza.input.model.Data;
import ru.torteza.input.model.InputElement;
import ru.torteza.input.model.screen.description.CommunalScreenDescription;
import ru.torteza.provider.ProviderType;
import ru.torteza.reference.ReferenceManager;
import ru.torteza.reference.menu.MenuItem;
import ru.torteza.reference.point.Dealer;
import ru.torteza.reference.service.Service;

/**
 * The example host: loads the skin (SkinLoader, the factory GuiOptions names, loadPreferences),
 * opens a window with the shell and the menu, and runs a chosen service's steps (reference.xml
 * "steps": service id -> list of Step) one after the other: Next goes on with the data collected
 * so far, Prev goes back, Exit (or the end) returns to the menu. Run with -Dapp.home (default
 * stubs/apphome).
 */
public class ExampleHost implements MenuListener, ScreenListener {

    private static final Logger log = Logger.getLogger("example");

    private final AbstractComponentFactory factory;
    private final Map<?, ?> hostData;
    private Shell shell;
    private MenuScreen menu;
    private Locale locale;

    // the service being run
    private MenuItem item;
    private List<Step> steps = Collections.emptyList();
    private int index;
    private Map<String, Object> data = new HashMap<String, Object>();
    private CommonScreen current;
    // sums, bill acceptor and distribution on the payment screens
    private final PaymentSteps payments = new PaymentSteps();

    public static void main(String[] args) throws Exception {
        if (System.getProperty("app.home") == null) {
            System.setProperty("app.home", "stubs/apphome");
        }
        // the skin lays itself out for the window's size (the design size)
        ScreenUtil.setScreenSize(new Dimension(1280, 1024));
        Class.forName("ru.torteza.skin.SkinLoader");
        AbstractComponentFactory factory = (AbstractComponentFactory)
                Class.forName(GuiOptions.getSkinFactory()).getDeclaredConstructor().newInstance();
        factory.loadPreferences();
        ExampleHost host = new ExampleHost(factory, readHostData());
        EventQueue.invokeAndWait(host::start);
    }

    public ExampleHost(AbstractComponentFactory factory, Map<?, ?> hostData) {
        this.factory = factory;
        this.hostData = hostData;
    }

    /** Opens the window on the menu. Devices and servers of the host's world start here too. */
    void start() {
        BalanceServer.start();
        try {
            shell = factory.createShell();
            menu = factory.createMenu();
            MenuParams mp = new MenuParams();
            ReferenceManager rm = ReferenceManager.getInstance();
            mp.setMenu(rm.getMenu());
            mp.setPoint(rm.getPoint());
            mp.setPointOptions(rm.getPointOptions());
            mp.setMenuItemStates(rm.getMenuItemStates());
            mp.setDealer(dealer());
            locale = new Locale(rm.getPointOptions().getLanguage());
            mp.setLocale(locale);
            menu.setMenu(mp);
            menu.setListener(this);
            toMenu();
        } catch (Exception ex) {
            log.error("Can't start the menu", ex);
        }
        JFrame frame = new JFrame("smoke skin - example host");
        frame.setUndecorated(true);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setContentPane(shell.getPanel());
        frame.setBounds(0, 0, 1280, 1024);
        frame.setVisible(true);
        log.info("Example host started, app home " + System.getProperty("app.home"));
    }

    // ---- the menu's listener

    @Override
    public void onUserAction(MenuItem mi, Map<String, Object> values) {
        log.info("Service chosen: " + mi.getService().getId() + " " + mi.getService().getName());
        List<Step> list = stepsOf(mi.getService().getId());
        if (list.isEmpty()) {
            log.warn("No steps for service " + mi.getService().getId() + " in reference.xml");
            return;
        }
        item = mi;
        steps = list;
        index = 0;
        data = new HashMap<String, Object>();
        if (values != null) {
            data.putAll(values);
        }
        shell.notifyServiceOpen(mi.getService().getId());
        showStep();
    }

    @Override
    public void onLangSelection(String lang) {
        log.info("Language chosen: " + lang);
        String[] split = lang.split("_");
        locale = new Locale(split[0], split.length > 1 ? split[1] : locale.getCountry());
    }

    @Override
    public void onProvider(ProviderType type) {
        log.info("Provider requested: " + type);
    }

    // ---- the screens' listener

    @Override
    public void onAction(String action, Map<String, Object> values, Runnable cancelListener) {
        log.info("Screen action " + action + " on " + steps.get(index) + ": " + values);
        if (!payments.leave(action, current, data)) {
            return;
        }
        if ("Next".equals(action) || "PayPart".equals(action)) {
            if (values != null) {
                data.putAll(values);
            }
            index++;
            if (index >= steps.size()) {
                log.info("Service " + item.getService().getId() + " done with " + data);
                toMenu();
            } else {
                showStep();
            }
        } else if ("Prev".equals(action)) {
            if (index == 0) {
                toMenu();
            } else {
                index--;
                showStep();
            }
        } else if ("Edit".equals(action) && values != null && values.containsKey("input")) {
            search((String) values.get("input"));
        } else if ("Edit".equals(action) && values != null) {
            editCart(values);
        } else if ("Exit".equals(action)) {
            toMenu();
        }
    }

    @Override
    public void onRequest(String request) {
        log.info("Screen request: " + request);
        if (current != null && index < steps.size()) {
            payments.request(request, steps.get(index), current, data);
        }
    }

    @Override
    public void onRedirect(int serviceId) {
        log.info("Redirect to service " + serviceId);
        MenuByServiceIdVisitor visitor = new MenuByServiceIdVisitor(serviceId);
        MenuUtils.processMenu(visitor);
        if (visitor.getMenuItem() != null) {
            onUserAction(visitor.getMenuItem(), null);
        }
    }


    /**
     * The search screen's answer: the menu's services (blocked and hidden ones left out) whose
     * name, in the current language or the plain one, holds the typed text in any case, as the
     * screen's updateData reads them ("items": id -> menu item); no text, no services.
     */
    private void search(String text) {
        Map<String, MenuItem> found = new LinkedHashMap<String, MenuItem>();
        String part = text == null ? "" : text.trim().toLowerCase(locale);
        if (!part.isEmpty()) {
            HotKeyVisitor all = new HotKeyVisitor(Integer.MAX_VALUE, true);
            MenuUtils.processMenu(all);
            for (ComplexMenuItem cmi : all.getSortedItems()) {
                Service s = cmi.getMenuItem().getService();
                if (RefsHelper.get(s, locale).getName().toLowerCase(locale).contains(part)
                        || s.getName().toLowerCase(locale).contains(part)) {
                    found.put(String.valueOf(s.getId()), cmi.getMenuItem());
                }
            }
        }
        log.info("Search for '" + text + "' found services " + found.keySet());
        if (current instanceof CommonDynamicScreen) {
            Map<String, Object> answer = new HashMap<String, Object>();
            answer.put("items", found);
            ((CommonDynamicScreen) current).updateData(answer);
        }
    }

    /**
     * The communal screen's answer: "#selected" puts that service into the cart, "#removed" takes it
     * out (its "selected" element 1 / 0) in the list under the screen's key; the screen is inited
     * again with the new list.
     */
    @SuppressWarnings("unchecked")
    private void editCart(Map<String, Object> values) {
        Step step = steps.get(index);
        if (current == null || !(step.getDescription() instanceof CommunalScreenDescription)) {
            return;
        }
        String key = ((CommunalScreenDescription) step.getDescription()).getKey();
        boolean select = values.containsKey("#selected");
        List<Data> list = new ArrayList<Data>((List<Data>) data.get(key));
        int i = list.indexOf(values.get(select ? "#selected" : "#removed"));
        if (i < 0) {
            return;
        }
        Data copy = new Data();
        copy.setElements(new ArrayList<InputElement>());
        for (InputElement ie : list.get(i).getElements()) {
            if (!"selected".equals(ie.getKey())) {
                copy.getElements().add(ie);
            }
        }
        copy.getElements().add(new InputElement("selected", null, select ? "1" : "0"));
        list.set(i, copy);
        data.put(key, list);
        try {
            current.init(step.getDescription(), screenInit());
        } catch (Exception ex) {
            log.error("Can't update " + step, ex);
        }
    }

    // ---- running a service's steps

    private void showStep() {
        Step step = steps.get(index);
        log.info("Step " + (index + 1) + "/" + steps.size() + ": " + step);
        shell.showPopup(null);
        if (showPopup(step)) {
            return;
        }
        if (step.getData() != null) {
            // the step's own values; a list is copied, so the communal cart is kept per run
            step.getData().forEach((k, v) -> data.putIfAbsent(k, v instanceof List ? new ArrayList<Object>((List<?>) v) : v));
        }
        payments.beforeShow(step, item, data);
        current = factory.create(step.getType(), step.getDecor());
        if (current == null) {
            log.error("The factory gives no screen for " + step);
            toMenu();
            return;
        }
        try {
            current.setListener(this);
            current.init(step.getDescription(), screenInit());
            shell.showContent(content(current));
            payments.shown(step, current, item);
            if (step.getTimeout() > 0) {
                // a device of the host's world answers after a while (the card reader reads a card)
                CommonScreen shown = current;
                Timer timer = new Timer(step.getTimeout() * 1000, e -> {
                    if (current == shown) {
                        log.info("Device stand-in answers on " + step);
                        onAction("Next", null, null);
                    }
                });
                timer.setRepeats(false);
                timer.start();
            }
        } catch (Exception ex) {
            log.error("Can't show " + step, ex);
            toMenu();
        }
    }

    /**
     * Shows a popup step over the current content through the factory method its type names;
     * false when the type is not a popup. The popup's answer goes on to the next step.
     */
    private boolean showPopup(Step step) {
        PopupScreen popup;
        switch (step.getType()) {
            case "wait":
                popup = step.getDecor() == null ? factory.createWaitScreen(step.getText())
                        : factory.createWaitScreen(step.getDecor(), step.getText());
                goOnLater(step, "wait over");
                break;
            case "dialog": {
                DisplayedUserCase[] cases = {new DisplayedUserCase(new UserCase("ok"), "OK")};
                DialogType type = step.getDecor() == null ? DialogType.Info : DialogType.valueOf(step.getDecor());
                DialogScreen dialog = factory.createDialog(type, step.getText(), 0, cases, null);
                dialog.init(step.getText(), cases, c -> popupAnswer("dialog case " + c.getName()));
                popup = dialog;
                break;
            }
            case "complete-dialog":
            case "payout-dialog":
            case "action-dialog": {
                // a question: the answer's case goes to the host (decor Info or Error)
                DisplayedUserCase[] cases = {new DisplayedUserCase(new UserCase("yes"), "Yes"),
                        new DisplayedUserCase(new UserCase("no"), "No")};
                DialogType type = DialogType.valueOf(step.getDecor());
                DialogScreen dialog;
                if ("complete-dialog".equals(step.getType())) {
                    dialog = factory.createCompleteDialog(type, step.getText(), 0, cases, cases[1].getUserCase());
                } else if ("payout-dialog".equals(step.getType())) {
                    dialog = factory.createPayoutDialog(type, step.getText(), 0, cases, cases[1].getUserCase(), item.getService());
                } else {
                    DialogAction action = new DialogAction();
                    action.setType(ru.torteza.input.model.advanced.actions.dialog.DialogType.valueOf(step.getDecor()));
                    dialog = factory.createDialog(action);
                }
                dialog.init(step.getText(), cases, c -> popupAnswer("dialog case " + c.getName()));
                popup = dialog;
                break;
            }
            case "lock": {
                LockScreen lock = factory.createLockScreen().init(new LockScreenInit(step.getText(), dealer(), locale));
                lock.setListener(click -> popupAnswer("lock area " + click.getArea()));
                popup = lock;
                break;
            }
            case "panel": {
                CustomPanel panel = factory.createDialogPanel(step.getDecor());
                panel.init(completeInit());
                panel.setListener(action -> {
                    if ("PREV".equals(action) || "EXIT".equals(action)) {
                        // the payment variant's back and exit buttons
                        onAction("PREV".equals(action) ? "Prev" : "Exit", null, null);
                        return;
                    }
                    if ("payment-variant".equals(step.getDecor())) {
                        data.put("payment", action);
                    }
                    popupAnswer("panel action " + action);
                });
                popup = panel;
                break;
            }
            default:
                return false;
        }
        shell.showPopup(popup);
        return true;
    }

    /** The host's work behind a wait screen: done after 3 s, then the service goes on. */
    private void goOnLater(Step step, String answer) {
        Timer timer = new Timer(3000, e -> {
            if (index < steps.size() && steps.get(index) == step) {
                popupAnswer(answer);
            }
        });
        timer.setRepeats(false);
        timer.start();
    }

    private void popupAnswer(String answer) {
        log.info("Popup answer: " + answer);
        onAction("Next", null, null);
    }

    private void toMenu() {
        current = null;
        shell.showPopup(null);
        shell.notifyServiceOpen(null);
        try {
            menu.toRootLayer();
        } catch (Exception ex) {
            log.error("Can't go to the menu", ex);
        }
        shell.showContent(menu);
    }

    /** What a screen is inited with: the service, its menu item, dealer, point, data so far, locale. */
    private ScreenInit screenInit() throws Exception {
        return new ScreenInit(item.getService(), item, dealer(), ReferenceManager.getInstance().getPoint(), data,
                0, 0, 0, locale, item.getCommission(), 0d, false, new Date(),
                new HashSet<>(), new HashSet<>(), null, null, null);
    }

    private CompleteInit completeInit() {
        CompleteInit init = new CompleteInit();
        init.setLocale(locale);
        init.setService(item.getService());
        init.setMenuItem(item);
        // a panel also gets the point and the check of the payment so far
        Map<String, Object> panelData = new HashMap<String, Object>(data);
        try {
            panelData.put("point", ReferenceManager.getInstance().getPoint());
            panelData.put("check", check());
        } catch (Exception ex) {
            log.error("No point for the panel", ex);
        }
        init.setData(panelData);
        init.setCommission(item.getCommission());
        init.setDateOfStartPayment(new Date());
        init.setAllowedNotes(new HashSet<>());
        init.setAllowedCoins(new HashSet<>());
        return init;
    }

    /** The check (receipt) of the payment so far: service, point, time and the data entered. */
    private String check() throws Exception {
        StringBuilder sb = new StringBuilder("<html>").append(item.getService().getName())
                .append("<br>Point ").append(ReferenceManager.getInstance().getPoint().getId())
                .append("<br>").append(new java.text.SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date()));
        for (Map.Entry<String, Object> e : data.entrySet()) {
            sb.append("<br>").append(e.getKey()).append(": ").append(e.getValue());
        }
        return sb.toString();
    }

    private static ContentScreen content(CommonScreen screen) {
        return new ContentScreen() {
            @Override
            public JPanel getPanel() {
                return screen.getPanel();
            }

            @Override
            public void afterShow() {
            }

            @Override
            public void afterHide() {
            }
        };
    }

    // ---- the host's own data in reference.xml: "dealer" and "steps"

    private Dealer dealer() {
        return (Dealer) hostData.get("dealer");
    }

    @SuppressWarnings("unchecked")
    private List<Step> stepsOf(int serviceId) {
        Map<Integer, List<Step>> all = (Map<Integer, List<Step>>) hostData.get("steps");
        List<Step> list = all == null ? null : all.get(serviceId);
        return list == null ? Collections.<Step>emptyList() : new ArrayList<Step>(list);
    }

    /** The whole reference.xml of the app home, as the host reads its own keys from it. */
    public static Map<?, ?> readHostData() throws Exception {
        File file = new File(System.getProperty("app.home"), "reference.xml");
        try (InputStream in = new BufferedInputStream(new FileInputStream(file));
             XMLDecoder decoder = new XMLDecoder(in, null, ex -> log.error("reference.xml: " + ex), ExampleHost.class.getClassLoader())) {
            return (Map<?, ?>) decoder.readObject();
        }
    }
}
