// Stand-in for the kiosk host's class ru.torteza.gui.utils.ImageStore (the host program can't be had).
package ru.torteza.gui.utils;

import java.awt.Dimension;
import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.apache.log4j.Logger;

import ru.torteza.system.util.PathUtils;

/**
 * A skin's images: files under appHome/img/FOLDER/, read once and kept. A missing or unreadable
 * image gives null. The base button images are read at construction; a subclass composes its
 * button icons from them and splits the shell background in createBackGround.
 */
public class ImageStore {

    private static final Logger log = Logger.getLogger("gui");

    /** appHome/img/FOLDER/ with a trailing separator. */
    protected String basePath;
    protected Dimension screenSize;

    protected Image groupUp;
    protected Image groupDown;
    protected Image operatorUp;
    protected Image operatorDown;

    protected Map<String, Icon> groupButtonIcons = new HashMap<String, Icon>();
    protected Map<String, Icon> groupButtonIconsPress = new HashMap<String, Icon>();
    protected Map<String, Icon> operatorButtonIcons = new HashMap<String, Icon>();
    protected Map<String, Icon> operatorButtonIconsPress = new HashMap<String, Icon>();

    private final Map<String, Image> images = new HashMap<String, Image>();
    private Map<String, Image> backGround;

    public ImageStore(String imageFolder) {
        basePath = PathUtils.getAppHome() + File.separator + "img" + File.separator + imageFolder + File.separator;
        screenSize = ScreenUtil.getScreenSize();
        groupUp = getImage("buttons/group.png");
        groupDown = getImage("buttons/group_press.png");
        operatorUp = getImage("buttons/operator.png");
        operatorDown = getImage("buttons/operator_press.png");
        backGround = createBackGround();
    }

    /** The image at the path relative to the store's folder, or null when it can't be read. */
    public synchronized Image getImage(String path) {
        Image img = images.get(path);
        if (img == null) {
            File f = new File(basePath, path);
            if (f.isFile()) {
                try {
                    img = ImageIO.read(f);
                } catch (IOException ex) {
                    log.warn("Can't read image " + f + ": " + ex);
                }
            }
            if (img != null) {
                images.put(path, img);
            } else {
                log.debug("No image " + f);
            }
        }
        return img;
    }

    /** getImage as an icon, or null. */
    public ImageIcon getIcon(String path) {
        Image img = getImage(path);
        return img == null ? null : new ImageIcon(img);
    }

    /** The shell's background parts by name; a plain store has none. */
    protected Map<String, Image> createBackGround() {
        return new HashMap<String, Image>();
    }

    // A plain store gives the bare button images; a skin's store puts the named logo on them.

    public Icon getOperatorButtonImage(String name) {
        return icon(operatorUp);
    }

    public Icon getOperatorButtonPressImage(String name) {
        return icon(operatorDown);
    }

    public Icon getBigOperatorButtonImage(String name) {
        return icon(groupUp);
    }

    public Icon getBigOperatorButtonPressImage(String name) {
        return icon(groupDown);
    }

    public Icon getGroupButtonImage(String name) {
        return icon(groupUp);
    }

    public Icon getGroupButtonPressImage(String name) {
        return icon(groupDown);
    }

    private static Icon icon(Image img) {
        return img == null ? null : new ImageIcon(img);
    }
}
