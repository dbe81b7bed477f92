package ru.torteza.skin.smoke.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ru.torteza.skin.smoke.SkinTestSupport.find;
import static ru.torteza.skin.smoke.SkinTestSupport.flush;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

import ru.torteza.gui.screen.content.menu.MenuListener;
import ru.torteza.gui.screen.menu.LayerData;
import ru.torteza.gui.screen.menu.MenuLayer;
import ru.torteza.provider.ProviderType;
import ru.torteza.reference.menu.MenuItem;
import ru.torteza.reference.service.ServiceType;
import ru.torteza.skin.smoke.SkinTestSupport;
import ru.torteza.skin.smoke.content.screen.menu.MenuLayerFactory;
import ru.torteza.skin.smoke.content.screen.menu.SmokeMenuScreen;

/** J3: the main menu as the host sets it up, clicked through; what reaches the host's MenuListener. */
public class MainMenuTest {

    /** The host's side: what the menu hands it. */
    static class Host implements MenuListener {
        final List<Object> got = new ArrayList<Object>();

        public void onUserAction(MenuItem item, Map<String, Object> data) {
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
        for (int i = 0; i < 12; i++) {
            JButton b = find(panel, prefix + i);
            if (b != null && b.getText() != null && b.getText().contains(text)) {
                return prefix + i;
            }
        }
        throw new AssertionError("No " + prefix + "* showing " + text);
    }

    @Test
    public void groupsServicesExitLanguageRedirectAndStateReachTheHost() throws Exception {
        Host host = new Host();
        SmokeMenuScreen menu = menu(host);
        JPanel p = menu.getPanel();
        String payments = byText(p, "groupButton", "Payments");

        click(p, payments);                          // its rubric layer
        assertNull(find(p, "groupButton0"));
        click(p, byText(p, "serviceButton", "Mobile phone"));
        assertEquals(1, host.got.get(0));
        click(p, "exitButton");                      // back to the root layer
        click(p, byText(p, "groupButton", "Games")); // empty: the void layer
        assertEquals("There are no services in this group yet", ((JLabel) find(p, "infoLabel")).getText());
        click(p, "exitButton");
        MenuItem hot = (MenuItem) ((JButton) find(p, "hotButton0")).getClientProperty("item");
        click(p, "hotButton0");                      // a hot key is a service too
        assertEquals(hot.getService().getId(), host.got.get(1));

        click(p, "langButton1");
        assertEquals("ru", host.got.get(2));
        assertTrue(((JButton) find(p, payments)).getText().contains("Платежи"));

        SmokeMenuScreen.LocalMenuLayerListener layer = menu.new LocalMenuLayerListener();
        layer.onRedirect(2);
        layer.onRedirect(999);
        layer.onStateRequest();
        assertEquals(List.of(1, hot.getService().getId(), "ru", 2, ProviderType.PaymentStatusProvider), host.got);
    }

    @Test
    public void everyFaceBuildsItsRootLayer() throws Exception {
        SkinTestSupport.factory();
        ServiceType root = new ServiceType();
        root.setTypes(SkinTestSupport.menuParams().getMenu().getTypes());
        for (String face : new String[] {"main", "main-payment", "main-coffee", "main-full-banner"}) {
            MenuLayer layer = MenuLayerFactory.createLayer(face, true);
            assertNotNull(face, layer);
            layer.initLayer(new LayerData(root, SkinTestSupport.menuParams(), new String[] {"en"}, 1, false));
            flush();
            assertNotNull(face, byText(layer.getPanel(), "groupButton", "Games"));
        }
    }
}
