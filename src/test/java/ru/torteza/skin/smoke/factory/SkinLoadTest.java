/*
 * Loads the skin as the host does against a temporary app home that links the stub fonts and holds
 * a params.properties, then checks the factories that SkinLoader registers, the skin code, a
 * message and the fonts. Preferences are then loaded again by a new factory without the params
 * file, and the code set earlier must stay.
 */
package ru.torteza.skin.smoke.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

import ru.torteza.gui.GuiOptions;
import ru.torteza.gui.factory.AbstractComponentFactory;
import ru.torteza.skin.smoke.SmokeConstants;
import ru.torteza.skin.smoke.bundle.FontFactory;
import ru.torteza.skin.smoke.bundle.Messages;

/** J1: the host loads SkinLoader, creates the registered factories and loads the preferences. */
public class SkinLoadTest {

    private static AbstractComponentFactory load(String className) throws Exception {
        // Creates a factory through its no-argument constructor from the class name alone, as the
        // host does.
        return (AbstractComponentFactory) Class.forName(className).getDeclaredConstructor().newInstance();
    }

    @Test
    public void skinLoadsAsTheHostLoadsIt() throws Exception {
        // The font directory is a symbolic link into stubs/apphome, so the file system must allow
        // symbolic links.
        Path home = Files.createTempDirectory("apphome");
        Files.createSymbolicLink(home.resolve("fonts"), new File("stubs/apphome/fonts").getAbsoluteFile().toPath());
        Files.createDirectories(home.resolve("img/smoke"));
        Files.writeString(home.resolve("img/smoke/params.properties"), "code=kiosk7\nface=main-coffee\n");
        // SkinTestSupport.factory() later sees app.home differing from stubs/apphome and loads the
        // skin again for other tests.
        System.setProperty("app.home", home.toString());

        // Loading SkinLoader runs its static setup, which registers the factory class names with
        // GuiOptions.
        Class.forName("ru.torteza.skin.SkinLoader");
        AbstractComponentFactory factory = load(GuiOptions.getSkinFactory());
        // The second factory must be a SmokeComponentFactory too.
        assertTrue(load(GuiOptions.getSkinFactory2()) instanceof SmokeComponentFactory);

        factory.loadPreferences();
        assertEquals("kiosk7", SmokeConstants.getSkinCode());
        assertEquals("Next", Messages.getString("button.next"));
        assertEquals("DejaVu Sans", FontFactory.getInstance().createFont(20f).getFamily());
        assertNotNull(FontFactory.getInstance().getWeatherFont());
        // the Gotham font (gothamrndb.ttf, here DejaVu Sans Bold) also for a size from the font bundle
        assertEquals("DejaVu Sans Bold", FontFactory.getInstance().createGothamFont("mainmenu.group").getFontName());

        // Without params.properties the code set before stays and the default fonts still load.
        Files.delete(home.resolve("img/smoke/params.properties"));
        // A new factory instance loads its preferences again, now without params.properties.
        load(GuiOptions.getSkinFactory()).loadPreferences();
        assertEquals("kiosk7", SmokeConstants.getSkinCode());
        assertEquals("DejaVu Sans", FontFactory.getInstance().createBoldFont(20f).getFamily());
    }
}
