package ru.torteza.skin.smoke;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;

import ru.torteza.example.ExampleHost;
import ru.torteza.gui.GuiOptions;
import ru.torteza.gui.factory.AbstractComponentFactory;
import ru.torteza.gui.screen.content.menu.MenuParams;
import ru.torteza.gui.utils.menu.MenuByServiceIdVisitor;
import ru.torteza.gui.utils.menu.MenuUtils;
import ru.torteza.gui2.screen.ScreenInit;
import ru.torteza.reference.ReferenceManager;
import ru.torteza.reference.menu.MenuItem;
import ru.torteza.reference.point.Dealer;

/**
 * Loads the skin once as the host does (app.home = stubs/apphome, SkinLoader, the factory named in
 * GuiOptions, loadPreferences) and builds what the host hands screens, from stubs/apphome's
 * reference.xml. Loads again when another test moved app.home elsewhere.
 */
public final class SkinTestSupport {

    public static final String HOME = new File("stubs/apphome").getAbsolutePath();
    public static final Locale LOCALE = new Locale("en");

    private static AbstractComponentFactory factory;

    private SkinTestSupport() {
    }

    /** The skin's factory, preferences loaded against stubs/apphome. */
    public static synchronized AbstractComponentFactory factory() throws Exception {
        // Compared with HOME, not only checked for null, so a factory whose preferences came from
        // another app.home is replaced.
        if (factory == null || !HOME.equals(System.getProperty("app.home"))) {
            // Set before SkinLoader and loadPreferences so that both read stubs/apphome.
            System.setProperty("app.home", HOME);
            // Class.forName initializes the class, which runs SkinLoader's static setup that
            // registers the factory names. getSkinFactory depends on that setup having run.
            Class.forName("ru.torteza.skin.SkinLoader");
            factory = (AbstractComponentFactory) Class.forName(GuiOptions.getSkinFactory())
                    .getDeclaredConstructor().newInstance();
            factory.loadPreferences();
        }
        return factory;
    }

    /** The menu item of the service with this id in reference.xml. */
    public static MenuItem item(int serviceId) throws Exception {
        // Called for its side effect: the skin and reference.xml are loaded before the menu is
        // walked.
        factory();
        MenuByServiceIdVisitor visitor = new MenuByServiceIdVisitor(serviceId);
        MenuUtils.processMenu(visitor);
        if (visitor.getMenuItem() == null) {
            throw new IllegalArgumentException("No service " + serviceId + " in reference.xml");
        }
        return visitor.getMenuItem();
    }

    public static Dealer dealer() throws Exception {
        factory();
        return (Dealer) ExampleHost.readHostData().get("dealer");
    }

    /** What the host inits a service's screen with: the data entered so far (null: none yet). */
    public static ScreenInit init(int serviceId, Map<String, Object> data) throws Exception {
        MenuItem item = item(serviceId);
        // A null data becomes a new empty map, so a screen is never inited with null data.
        return new ScreenInit(item.getService(), item, dealer(), ReferenceManager.getInstance().getPoint(),
                data == null ? new HashMap<String, Object>() : data, 0, 0, 0, LOCALE, item.getCommission(),
                0d, false, new Date(), new HashSet<>(), new HashSet<>(), null, null, null);
    }

    /** The menu's parameters as the example host sets them. */
    public static MenuParams menuParams() throws Exception {
        factory();
        ReferenceManager rm = ReferenceManager.getInstance();
        MenuParams mp = new MenuParams();
        mp.setMenu(rm.getMenu());
        mp.setPoint(rm.getPoint());
        mp.setPointOptions(rm.getPointOptions());
        mp.setMenuItemStates(rm.getMenuItemStates());
        mp.setDealer(dealer());
        mp.setLocale(LOCALE);
        return mp;
    }

    /** Runs what the skin queued on the event thread. */
    public static void flush() throws Exception {
        // Returns only after every task queued before it has run. Never call it on the event
        // thread, where invokeAndWait throws.
        EventQueue.invokeAndWait(() -> { });
    }

    /** The first visible component of that name in root's visible tree (widgets name their components), or null. */
    @SuppressWarnings("unchecked")
    public static <T extends Component> T find(Component root, String name) {
        // An invisible component hides its whole subtree, even children that are visible
        // themselves.
        if (!root.isVisible()) {
            return null;
        }
        // Names may be null, so the call goes on name. name itself must not be null.
        if (name.equals(root.getName())) {
            return (T) root;
        }
        if (root instanceof Container) {
            for (Component c : ((Container) root).getComponents()) {
                T found = find(c, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
