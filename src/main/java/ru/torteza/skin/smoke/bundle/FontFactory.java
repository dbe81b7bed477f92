/*
 * Creates fonts scaled to the screen for the smoke skin. Sizes, either given directly or looked up
 * by id in FontBundle, are multiplied by the screen width over 1280. The result is applied to base
 * fonts that callers must set through the setters before the matching create method is used. Only
 * the weather font has a default, SansSerif. One eagerly built instance is shared through
 * getInstance.
 */
package ru.torteza.skin.smoke.bundle;

import java.awt.Font;
import java.util.ResourceBundle;

import ru.torteza.gui.utils.ScreenUtil;

public class FontFactory {
    /**
     * Built when the class loads; its constructor only loads the bundle and the weather default.
     */
    private static volatile FontFactory instance = new FontFactory();
    private Font weatherFont = Font.decode("SansSerif");
    /**
     * Fixed at class load from the screen size at that moment. Example: a 1920-wide screen gives
     * 1.5, so size 20 becomes 30.
     */
    private static final double scale = ScreenUtil.getScreenSize().getWidth() / 1280.0d;
    /**
     * getObject on this bundle throws MissingResourceException for an unknown id, which the
     * id-based methods do not catch.
     */
    private ResourceBundle bundle = ResourceBundle.getBundle("ru.torteza.skin.smoke.bundle.FontBundle");
    private Font regularFont;
    private Font boldFont;
    private Font semiboldFont;
    private Font semiboldCapFont;
    private Font gothamFont;

    
    public static FontFactory getInstance() {
        return instance;
    }

    public void setOpenSansRegularFont(Font font) {
        this.regularFont = font;
    }

    public void setOpenSansBoldFont(Font font) {
        this.boldFont = font;
    }

    public void setOpenSansSemiboldFont(Font font) {
        this.semiboldFont = font;
    }

    public void setOpenSansSemiboldCapFont(Font font) {
        this.semiboldCapFont = font;
    }

    public void setWeatherFont(Font font) {
        weatherFont = font;
    }
    public void setGothamFont(Font font) {
        this.gothamFont = font;
    }

    public Font getWeatherFont() {
        return weatherFont;
    }

    /**
     * Keeps regularFont's style and sets size times scale, so 20 at scale 1.5 gives 30.0;
     * regularFont must be set first.
     */
    public Font createFont(float size) {
        return regularFont.deriveFont(regularFont.getStyle(), (float) (size * scale));
    }

    public Font createBoldFont(float size) {
        return boldFont.deriveFont(boldFont.getStyle(), (float) (size * scale));
    }

    public Font createSemiBoldFont(float size) {
        // Takes the style from regularFont rather than semiboldFont, and createSemiBoldCapFont
        // takes it from boldFont; changing either base font changes the derived style.
        return semiboldFont.deriveFont(regularFont.getStyle(), (float) (size * scale));
    }

    public Font createSemiBoldCapFont(float size) {
        return semiboldCapFont.deriveFont(boldFont.getStyle(), (float) (size * scale));
    }

    public Font createGothamFont(float size) {
        return gothamFont.deriveFont(gothamFont.getStyle(),(float) (size * scale));
    }


    /**
     * Integer entries go to createFont(float) on regularFont. Font entries keep their own name and
     * style, with the size scaled and truncated, so message.view at 25 and scale 1.5 gives 37. Any
     * other type returns null.
     */
    public Font createFont(String id) {
        Object obj = bundle.getObject(id);

        if (obj instanceof Integer) {
            return createFont(((Integer) obj).intValue());
        } 
        if (obj instanceof Font) {
            Font oldFont = (Font) obj;
            return new Font(oldFont.getName(), oldFont.getStyle(), (int) (oldFont.getSize() * scale));
        }
        return null;
    }
    
    /**
     * Integer entries use boldFont; Font entries are handled exactly as in createFont(String) and
     * so keep their own style.
     */
    public Font createBoldFont(String id) {
        Object obj = bundle.getObject(id);

        if (obj instanceof Integer) {
            return createBoldFont(((Integer) obj).intValue());
        }
        if (obj instanceof Font) {
            Font oldFont = (Font) obj;
            return new Font(oldFont.getName(), oldFont.getStyle(), (int) (oldFont.getSize() * scale));
        }
        return null;
    }

    /**
     * Same dispatch as createFont(String), with gothamFont used for Integer entries.
     */
    public Font createGothamFont(String id) {
        Object obj = bundle.getObject(id);

        if(obj instanceof Integer) return createGothamFont(((Integer) obj).intValue());
        if (obj instanceof Font){
            Font oldFont = (Font) obj;
            return new Font(oldFont.getName(), oldFont.getStyle(), (int) (oldFont.getSize() * scale));
        }
        return null;
    }

}
