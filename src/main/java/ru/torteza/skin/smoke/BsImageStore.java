/*
 * Builds the smoke skin's images on top of ImageStore: a background split into strips, and button
 * icons made by blending a named logo onto a base button image. The constructor wraps the
 * inherited groupUp, groupDown, operatorUp and operatorDown images as default icons, which the
 * getters return when no name is given. For a name, each getter checks its own cache, then loads
 * the logo from the service or group icon folder. It blends the logo onto the matching up or down
 * base image, with factor 1.0 for normal and 0.5 for pressed, and caches the result.
 * createInstance must run before getInstance, which otherwise returns null.
 */
package ru.torteza.skin.smoke;

import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.apache.log4j.Logger;

import ru.torteza.gui.utils.ImageStore;
import ru.torteza.gui.utils.ImageUtil;
import ru.torteza.gui.utils.Scaler;

public class BsImageStore extends ImageStore {

    /**
     * Set only by createInstance; each call replaces it with a new store and empty caches.
     */
    private static BsImageStore instance;

    /**
     * Cache of reduced-size service logos keyed by bare name, filled only by getOperatorIcon.
     */
    private Map<String, Icon> operatorIcon = new HashMap<String, Icon>();
    /**
     * Caches for the mini group buttons, keyed by bare name and owned by this class rather than
     * ImageStore.
     */
    protected Map<String, ImageIcon> miniGroupButtonIcons;
    protected Map<String, ImageIcon> miniGroupButtonIconsPress;
    /**
     * Each default icon stays null when its base image is null, so the matching getter then
     * returns null for a missing name.
     */
    private ImageIcon groupUpIcon;
    private ImageIcon groupDownIcon;
    private ImageIcon operatorUpIcon;
    private ImageIcon operatorDownIcon;

    /**
     * Reads base images left in the inherited fields by the super constructor; a missing one is
     * skipped rather than wrapped.
     */
    private BsImageStore(String imageFolder) {
        super(imageFolder);
        if (groupUp != null) {
            groupUpIcon = new ImageIcon(groupUp);
        }
        if (groupDown != null) {
            groupDownIcon = new ImageIcon(groupDown);
        }
        if (operatorUp != null) {
            operatorUpIcon = new ImageIcon(operatorUp);
        }
        if (operatorDown != null) {
            operatorDownIcon = new ImageIcon(operatorDown);
        }
        miniGroupButtonIcons = new HashMap<String, ImageIcon>();
        miniGroupButtonIconsPress = new HashMap<String, ImageIcon>();
    }

    /**
     * Threads calling getInstance after a replacement get the new store; earlier holders keep the
     * old one.
     */
    public static synchronized void createInstance(String imageFolder) {
        instance = new BsImageStore(imageFolder);
    }

    /**
     * Returns null until createInstance has run.
     */
    public static synchronized BsImageStore getInstance() {
        return instance;
    }

    /** Creates a BackGround for shell from single Image*/
    @Override
    protected Map<String, Image> createBackGround() {
        // Example: if the scaled image is 768 rows tall, hdrH is 80 and btnH is 90, header is rows
        // 0-79, content is the 598 rows from 80, and button is the last 90 rows.
        Map<String, Image> res = new HashMap<String, Image>();
        try {
            long d1 = System.currentTimeMillis();

            // basePath comes from ImageStore; on IOException the map is returned with whatever
            // entries were put before the failure, possibly none.
            Image bg = ImageIO.read(new File(basePath + "bg.png"));
            // Stretches to full screen width while the height comes from Scaler.y of the file's
            // own height, so the aspect ratio is not kept.
            bg = bg.getScaledInstance(screenSize.width, Scaler.y(bg.getHeight(null)), Image.SCALE_AREA_AVERAGING);

            res.put("bg", bg);
            int hdrH = Scaler.y(80);
            Image tmp = ImageUtil.cropImage(bg, 0, 0, bg.getWidth(null), hdrH);
            res.put("header", tmp);
            Logger.getLogger("start").info("header: " + tmp.getWidth(null) + "x" + tmp.getHeight(null));
            int btnH = Scaler.y(90);
            tmp = ImageUtil.cropImage(bg, 0, bg.getHeight(null) - btnH, bg.getWidth(null), btnH);
            res.put("button", tmp);
            Logger.getLogger("start").info("button: " + tmp.getWidth(null) + "x" + tmp.getHeight(null));
            // Content takes the band between the header and button strips, so the three crops
            // together cover the full height.
            tmp = ImageUtil.cropImage(bg, 0, hdrH, bg.getWidth(null), bg.getHeight(null) - btnH - hdrH);
            res.put("content", tmp);
            Logger.getLogger("start").info("content: "+tmp.getWidth(null) +"x"+tmp.getHeight(null));
            Logger.getLogger("start").info(""+(System.currentTimeMillis()-d1) + "");
        } catch (IOException ex) {
            System.out.println(ex);
        }
        return res;
    }

    @Override
    public Icon getOperatorButtonImage(String name) {
        if (name == null || name.isEmpty()) {
            return operatorUpIcon;
        } else {
            ImageIcon icon = (ImageIcon) operatorButtonIcons.get(name);
            if (icon != null) {
                return icon;
            }
            Image logo = getImage(SmokeConstants.imageServicePath + name);
            if (logo == null) {
                return null;
            }
            Image img = ImageUtil.mixImage(operatorUp, logo, 1.0f);
            if (img == null) {
                return null;
            }
            icon = new ImageIcon(img);
            operatorButtonIcons.put(name, icon);
            return icon;
        }
    }

    @Override
    public Icon getOperatorButtonPressImage(String name) {
        if (name == null || name.isEmpty()) {
            return operatorDownIcon;
        } else {
            ImageIcon icon = (ImageIcon) operatorButtonIconsPress.get(name);
            if (icon != null) {
                return icon;
            }
            Image logo = getImage(SmokeConstants.imageServicePath + name);
            if (logo == null) {
                return null;
            }
            Image img = ImageUtil.mixImage(operatorDown, logo, 0.5f);
            if (img == null) {
                return null;
            }
            icon = new ImageIcon(img);
            operatorButtonIconsPress.put(name, icon);
            return icon;
        }
    }

    @Override
    public Icon getBigOperatorButtonImage(String name) {
        if (name == null) {
            return groupUpIcon;
        } else {
            ImageIcon icon = (ImageIcon) groupButtonIcons.get("#"+name);
            if (icon != null) {
                return icon;
            }
            Image logo = getImage(SmokeConstants.imageServicePath + name);
            if (logo == null) {
                return null;
            }
            // Uses the mixImage overload with an offset of Scaler.x(10); a just-constructed icon
            // is never null, so the check below always passes and the icon is cached.
            icon = new ImageIcon(ImageUtil.mixImage(groupUp, logo, Scaler.x(10), 1.0f));
            if (icon != null) {
                groupButtonIcons.put("#"+name, icon);
            }
            return icon;
        }
    }

    @Override
    public Icon getBigOperatorButtonPressImage(String name) {
        if (name == null) {
            return groupDownIcon;
        } else {
            ImageIcon icon = (ImageIcon) groupButtonIconsPress.get("#"+name);
            if (icon != null) {
                return icon;
            }
            Image logo = getImage(SmokeConstants.imageServicePath + name);
            if (logo == null) {
                return null;
            }
            icon = new ImageIcon(ImageUtil.mixImage(groupDown, logo, Scaler.x(10), 0.5f));
            if (icon != null) {
                groupButtonIconsPress.put("#"+name, icon);
            }
            return icon;
        }
    }

    @Override
    public Icon getGroupButtonImage(String name) {
        if (name == null) {
            return groupUpIcon;
        } else {
            ImageIcon icon = (ImageIcon) groupButtonIcons.get(name);
            if (icon != null) {
                return icon;
            }
            Image logo = getImage(SmokeConstants.imageGroupPath + name);
            if (logo == null) {
                return null;
            }
            icon = new ImageIcon(ImageUtil.mixImage(groupUp, logo, Scaler.x(10), 1.0f));
            if (icon != null) {
                groupButtonIcons.put(name, icon);
            }
            return icon;
        }
    }

    @Override
    public Icon getGroupButtonPressImage(String name) {
        if (name == null) {
            return groupDownIcon;
        } else {
            ImageIcon icon = (ImageIcon) groupButtonIconsPress.get(name);
            if (icon != null) {
                return icon;
            }
            Image logo = getImage(SmokeConstants.imageGroupPath + name);
            if (logo == null) {
                return null;
            }
            icon = new ImageIcon(ImageUtil.mixImage(groupDown, logo, Scaler.x(10), 0.5f));
            if (icon != null) {
                groupButtonIconsPress.put(name, icon);
            }
            return icon;
        }
    }

    /**
     * Built like the big service buttons, from the service folder with offset Scaler.x(10), but on
     * the operatorUp base; a null or empty name returns operatorUpIcon.
     */
    public Icon getMiniGroupButtonImage(String name) {
        if (name == null || name.isEmpty()) {
            return operatorUpIcon;
        } else {
            ImageIcon icon = miniGroupButtonIcons.get(name);
            if (icon != null) {
                return icon;
            }
            Image logo = getImage(SmokeConstants.imageServicePath + name);
            if (logo == null) {
                return null;
            }
            icon = new ImageIcon(ImageUtil.mixImage(operatorUp, logo, Scaler.x(10), 1.0f));
            if (icon != null) {
                miniGroupButtonIcons.put(name, icon);
            }
            return icon;
        }
    }

    /**
     * Mirrors getMiniGroupButtonImage, using operatorDown, factor 0.5 and the pressed mini cache.
     */
    public Icon getMiniGroupButtonPressImage(String name) {
        if (name == null || name.isEmpty()) {
            return operatorDownIcon;
        } else {
            ImageIcon icon = miniGroupButtonIconsPress.get(name);
            if (icon != null) {
                return icon;
            }
            Image logo = getImage(SmokeConstants.imageServicePath + name);
            if (logo == null) {
                return null;
            }
            icon = new ImageIcon(ImageUtil.mixImage(operatorDown, logo, Scaler.x(10), 0.5f));
            if (icon != null) {
                miniGroupButtonIconsPress.put(name, icon);
            }
            return icon;
        }
    }

    /**
     * Scales the logo to 65% on each side, with the int casts truncating; for example, 200x100
     * becomes 130x65. A missing image returns null and is not cached.
     */
    public Icon getOperatorIcon(String name) {
        if (operatorIcon.get(name) != null) {
            return operatorIcon.get(name);
        }
        Image img = getImage(SmokeConstants.imageServicePath + name);
        if (img == null) {
            return null;
        }
        Icon icon = new ImageIcon(img.getScaledInstance((int) (img.getWidth(null) * 0.65), (int) (img.getHeight(null) * 0.65), Image.SCALE_AREA_AVERAGING));
        operatorIcon.put(name, icon);
        return icon;
    }
}
