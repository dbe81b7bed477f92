package ru.torteza.skin.smoke.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static ru.torteza.skin.smoke.SkinTestSupport.find;
import static ru.torteza.skin.smoke.SkinTestSupport.flush;

import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

/** J6: the main menu's banners (place MAIN) show, rotate after their show time, and a redirect banner opens its service. */
public class BannerTest {

    private static JLabel shown(JPanel banner) {
        JLabel label = (JLabel) banner.getComponent(0);
        assertNotNull(label.getIcon());
        return label;
    }

    @Test
    public void bannersShowRotateAndRedirect() throws Exception {
        MainMenuTest.Host host = new MainMenuTest.Host();
        JPanel banner = find(MainMenuTest.menu(host).getPanel(), "bannerPanel");
        JLabel first = shown(banner);

        long end = System.currentTimeMillis() + 9000; // the banners show 5 s each
        while (shown(banner) == first && System.currentTimeMillis() < end) {
            Thread.sleep(200);
            flush();
        }
        JLabel second = shown(banner);
        assertNotSame(first, second);

        // of the two MAIN banners, the one with a click action leads to service 1
        JLabel redirect = first.getMouseListeners().length > 0 ? first : second;
        redirect.dispatchEvent(new MouseEvent(redirect, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
        assertEquals(List.of(1), host.got);
    }
}
