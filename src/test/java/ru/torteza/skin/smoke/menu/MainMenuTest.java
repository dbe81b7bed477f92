/*
 * Drives the main menu screen and its layer faces directly, and records what reaches the host's
 * MenuListener. menu builds the SmokeMenuScreen and leaves it on its root layer. click and byText
 * find buttons by name or by shown text, and click flushes after each press so a layer change is
 * complete before the next lookup. Host.got keeps service ids, languages and provider types in
 * arrival order, and the first test checks that whole sequence. Other tests build layers by face
 * name through MenuLayerFactory, some over a root carrying its own services, and one points the
 * global design folder at an edited copy.
 */
package ru.torteza.skin.smoke.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ru.torteza.skin.smoke.SkinTestSupport.find;
import static ru.torteza.skin.smoke.SkinTestSupport.flush;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.beryl.gui.XMLGuiConfig;
import org.junit.Test;

import ru.torteza.gui.screen.content.menu.MenuListener;
import ru.torteza.gui.screen.content.menu.MenuParams;
import ru.torteza.gui.screen.menu.LayerData;
import ru.torteza.gui.screen.menu.MenuLayer;
import ru.torteza.provider.ProviderType;
import ru.torteza.reference.menu.MenuItem;
import ru.torteza.reference.menu.MenuItemState;
import ru.torteza.reference.service.Service;
import ru.torteza.reference.service.ServiceType;
import ru.torteza.skin.smoke.SkinTestSupport;
import ru.torteza.skin.smoke.content.screen.menu.MenuLayerFactory;
import ru.torteza.skin.smoke.content.screen.menu.SmokeMenuScreen;

/** J3: the main menu as the host sets it up, clicked through; what reaches the host's MenuListener. */
public class MainMenuTest {

    /** The host's side: what the menu hands it. */
    static class Host implements MenuListener {
        /**
         * Values of different types share one list so the order of all callbacks can be compared
         * in one assertion.
         */
        final List<Object> got = new ArrayList<Object>();

        public void onUserAction(MenuItem item, Map<String, Object> data) {
            // Only the item's service id is kept; an item without a service would throw here.
            got.add(item.getService().getId());
        }

        public void onLangSelection(String lang) {
            got.add(lang);
        }

        public void onProvider(ProviderType type) {
            got.add(type);
        }
    }

    static SmokeMenuScreen menu(Host host) throws Exception {
        // The order is menu params, then the listener, then toRootLayer. The flush lets the
        // pending UI work finish before the panel is read.
        SmokeMenuScreen menu = (SmokeMenuScreen) SkinTestSupport.factory().createMenu();
        menu.setMenu(SkinTestSupport.menuParams());
        menu.setListener(host);
        menu.toRootLayer();
        flush();
        return menu;
    }

    static void click(JPanel panel, String name) throws Exception {
        JButton b = find(panel, name);
        assertNotNull(name, b);
        b.doClick();
        flush();
    }

    /** The name of the shown button among prefix0, prefix1, ... whose text holds the text. */
    static String byText(JPanel panel, String prefix, String text) {
        // Only prefix0 to prefix11 are tried. A missing name is skipped rather than ending the
        // loop, so gaps in the numbering are fine. The first button whose text contains the given
        // text wins.
        for (int i = 0; i < 12; i++) {
            JButton b = find(panel, prefix + i);
            if (b != null && b.getText() != null && b.getText().contains(text)) {
                return prefix + i;
            }
        }
        // Fails the test when none of the twelve names shows the text.
        throw new AssertionError("No " + prefix + "* showing " + text);
    }

    @Test
    public void groupsServicesExitLanguageRedirectAndStateReachTheHost() throws Exception {
        Host host = new Host();
        SmokeMenuScreen menu = menu(host);
        JPanel p = menu.getPanel();
        String payments = byText(p, "groupButton", "Payments");

        // Opening a group replaces the root layer, so no group buttons remain.
        click(p, payments);                          // its rubric layer
        assertNull(find(p, "groupButton0"));
        click(p, byText(p, "serviceButton", "Mobile phone"));
        // The first recorded value is "Mobile phone"'s service id, 1.
        assertEquals(1, host.got.get(0));
        click(p, "exitButton");                      // back to the root layer
        // Games has no services and opens the void layer with its message.
        click(p, byText(p, "groupButton", "Games")); // empty: the void layer
        assertEquals("There are no services in this group yet", ((JLabel) find(p, "infoLabel")).getText());
        click(p, "exitButton");
        // The hot key's MenuItem is read from its "item" client property before the click, so the
        // expected id is taken from the menu rather than written into the test.
        MenuItem hot = (MenuItem) ((JButton) find(p, "hotButton0")).getClientProperty("item");
        click(p, "hotButton0");                      // a hot key is a service too
        assertEquals(hot.getService().getId(), host.got.get(1));

        // langButton1 sends "ru" to the host and redraws the groups in that language. The button
        // name found earlier now reads "Платежи".
        click(p, "langButton1");
        assertEquals("ru", host.got.get(2));
        assertTrue(((JButton) find(p, payments)).getText().contains("Платежи"));

        // The listener is an inner class, so it is created on this menu and its callbacks are
        // called here the way a layer would call them.
        SmokeMenuScreen.LocalMenuLayerListener layer = menu.new LocalMenuLayerListener();
        layer.onRedirect(2);
        // Only the 2 appears in the final list, so the redirect to 999 reaches the host as
        // nothing.
        layer.onRedirect(999);
        layer.onStateRequest();
        // The full order is the two service clicks, the language, the redirect to 2, and the state
        // request as PaymentStatusProvider.
        assertEquals(List.of(1, hot.getService().getId(), "ru", 2, ProviderType.PaymentStatusProvider), host.got);
    }

    @Test
    public void everyFaceBuildsItsRootLayer() throws Exception {
        SkinTestSupport.factory();
        ServiceType root = new ServiceType();
        // This root holds only the menu's groups and no services of its own.
        root.setTypes(SkinTestSupport.menuParams().getMenu().getTypes());
        for (String face : new String[] {"main", "main-payment", "main-coffee", "main-full-banner"}) {
            MenuLayer layer = MenuLayerFactory.createLayer(face, true);
            assertNotNull(face, layer);
            layer.initLayer(new LayerData(root, SkinTestSupport.menuParams(), new String[] {"en"}, 1, false));
            flush();
            assertNotNull(face, byText(layer.getPanel(), "groupButton", "Games"));
        }
    }

    /** The menu's groups with count services of the root itself mixed in. */
    static ServiceType root(int count) throws Exception {
        // For example, root(2) gives service 9000 "Plan 0" with the image "plan-red.png" and
        // service 9001 "Plan 1" with no image, so each face must handle a service without a
        // picture.
        ServiceType root = new ServiceType();
        root.setTypes(SkinTestSupport.menuParams().getMenu().getTypes());
        MenuItem[] items = new MenuItem[count];
        for (int i = 0; i < count; i++) {
            Service service = new Service();
            service.setId(9000 + i);
            service.setName("Plan " + i);
            service.setImage(i == 0 ? "plan-red.png" : null);
            items[i] = new MenuItem();
            items[i].setService(service);
        }
        root.setMenuItems(items);
        return root;
    }

    @Test
    public void rootServicesTakeHotKeysAndPages() throws Exception {
        MenuParams mp = SkinTestSupport.menuParams();
        // The states cover ids 9000 and 9001, the two services that root(2) adds.
        MenuItemState[] states = new MenuItemState[2];
        for (int i = 0; i < 2; i++) {
            states[i] = new MenuItemState();
            states[i].setServiceId(9000 + i);
        }
        mp.setMenuItemStates(states);
        for (String face : new String[] {"main", "main-coffee", "main-full-banner"}) {
            MenuLayer layer = MenuLayerFactory.createLayer(face, false);
            layer.initLayer(new LayerData(root(2), mp, new String[] {"en"}, 1, false));
            flush();
            JPanel p = layer.getPanel();
            // hot key 0: the one hot service; 1 and 2: the root's services; 3: nothing
            assertTrue(face, ((JButton) find(p, "hotButton1")).getIcon().getIconHeight() <= 110);
            assertNull(face, find(p, "hotButton3"));
            // 8 groups and 2 services: a second page
            assertNotNull(face, find(p, "nextButton"));
        }
    }

    @Test
    public void fullBannerFollowsThePageCountAndTheLanguage() throws Exception {
        MenuLayer layer = MenuLayerFactory.createLayer("main-full-banner", true);
        // The same layer is inited twice, first with 12 root services and then with none. The page
        // navigation must follow the second call.
        layer.initLayer(new LayerData(root(12), SkinTestSupport.menuParams(), new String[] {"en", "ru"}, 1, false));
        layer.initLayer(new LayerData(root(0), SkinTestSupport.menuParams(), new String[] {"en", "ru"}, 1, false));
        flush();
        JPanel p = layer.getPanel();
        // After the second init the navigation panel has two components, so nothing is left over
        // from the 12-service root.
        assertEquals(2, ((JPanel) find(p, "PagesNavigationPanel")).getComponentCount());
        click(p, "langButton1");
        // The button is found by its Russian text, then switching back to langButton0 must relabel
        // that same button in English.
        String payments = byText(p, "groupButton", "Платежи");
        click(p, "langButton0");
        assertTrue(((JButton) find(p, payments)).getText().contains("Payments"));
    }

    /** A design whose page cells are panels: the full-banner face still shows its groups. */
    @Test
    public void pageCellsOfADesignMayBePanels() throws Exception {
        SkinTestSupport.factory();
        String layout;
        try (InputStream in = getClass().getResourceAsStream("/ru/torteza/skin/smoke/resources/MainFullBanner.xml")) {
            layout = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The first pageButton element, up to its "/>" (two characters), is swapped for a template
        // panel. This relies on that button tag closing itself.
        int from = layout.indexOf("<button name=\"pageButton\"");
        layout = layout.substring(0, from) + "<panel name=\"pageCell\" template=\"true\" size=\"50,40\"/>"
                + layout.substring(layout.indexOf("/>", from) + 2);
        File design = Files.createTempDirectory("design").toFile();
        Files.write(new File(design, "MainFullBanner.xml").toPath(), layout.getBytes(StandardCharsets.UTF_8));
        // The design folder is global, as in TextInputTest, so it is restored in finally.
        String before = XMLGuiConfig.getDevDesignSourceFolder();
        XMLGuiConfig.setDevDesignSourceFolder(design.getPath() + File.separator);
        try {
            MenuLayer layer = MenuLayerFactory.createLayer("main-full-banner", true);
            layer.initLayer(new LayerData(root(0), SkinTestSupport.menuParams(), new String[] {"en"}, 1, false));
            flush();
            assertNotNull(byText(layer.getPanel(), "groupButton", "Payments"));
        } finally {
            XMLGuiConfig.setDevDesignSourceFolder(before);
        }
    }
}
