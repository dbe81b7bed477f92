package ru.torteza.skin.smoke.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static ru.torteza.skin.smoke.SkinTestSupport.find;
import static ru.torteza.skin.smoke.SkinTestSupport.flush;

import java.awt.event.MouseEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Test;

import ru.torteza.app.AppEnvironment;

/** J6: the main menu's banners (place MAIN) show, rotate after their show time (the show counted for the banner shown), and a redirect banner opens its service. */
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
        List<String> events = new CopyOnWriteArrayList<String>();
        AppenderSkeleton statistic = new AppenderSkeleton() {
            protected void append(LoggingEvent event) {
                events.add(event.getRenderedMessage());
            }

            public void close() {
            }

            public boolean requiresLayout() {
                return false;
            }
        };
        Logger.getLogger(AppEnvironment.class).addAppender(statistic);

        long end = System.currentTimeMillis() + 9000; // the banners show 5 s each
        while (shown(banner) == first && System.currentTimeMillis() < end) {
            Thread.sleep(200);
            flush();
        }
        JLabel second = shown(banner);
        Logger.getLogger(AppEnvironment.class).removeAppender(statistic);
        assertNotSame(first, second);
        // banner 1 is the one with a click action
        assertEquals(List.of("Banner event BannerShow: " + (second.getMouseListeners().length > 0 ? 1 : 2)), events);

        // of the two MAIN banners, the one with a click action leads to service 1
        JLabel redirect = first.getMouseListeners().length > 0 ? first : second;
        redirect.dispatchEvent(new MouseEvent(redirect, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
        assertEquals(List.of(1), host.got);
    }
}
