// Stand-in for the widget toolkit's class org.beryl.gui.util.XmlguiImageStore (the kiosk maker's fork can't be had).
package org.beryl.gui.util;

import java.awt.Image;
import java.io.File;

import javax.swing.ImageIcon;

import org.apache.log4j.Logger;
import org.beryl.gui.ImageIconFactory;
import org.beryl.gui.XMLGuiConfig;

import ru.torteza.gui.utils.ImageStore;

/**
 * The layouts' image store: the images under appHome/img/FOLDER/ (read by ImageStore), banners
 * scaled to their place, and the menu design's image folder.
 */
public class XmlguiImageStore extends ImageStore {

    private static final Logger log = Logger.getLogger("gui");

    private static XmlguiImageStore instance;

    private XmlguiImageStore(String imageFolder) {
        super(imageFolder);
    }

    public static synchronized void createInstance(String imageFolder) {
        instance = new XmlguiImageStore(imageFolder);
    }

    /** Null until createInstance has run. */
    public static synchronized XmlguiImageStore getInstance() {
        return instance;
    }

    /**
     * The menu design's folder, appHome/img/FOLDER/DESIGN/: the parent of the design layout
     * folder set in XMLGuiConfig; null when no design is set.
     */
    public String getMenuDesignPath() {
        String designSource = XMLGuiConfig.getDevDesignSourceFolder();
        if (designSource == null || designSource.isEmpty()) {
            return null;
        }
        File parent = new File(designSource).getParentFile();
        return parent == null ? null : parent.getPath() + File.separator;
    }

    /**
     * The banner file (a path, or a name found through ImageIconFactory's search paths, which
     * hold appHome/banners/) stretched to width x height; at its own size when either is not
     * positive. Null when there is no such file.
     */
    public Image getBannerBySize(String url, int width, int height) {
        ImageIcon icon = loadBanner(url);
        if (icon == null) {
            return null;
        }
        Image image = icon.getImage();
        if (width > 0 && height > 0) {
            image = image.getScaledInstance(width, height, Image.SCALE_SMOOTH);
        }
        return image;
    }

    /** As getBannerBySize for an animated GIF; the default scaling keeps the animation. */
    public ImageIcon getGIFBannerBySize(String url, int width, int height) {
        ImageIcon icon = loadBanner(url);
        if (icon == null) {
            return null;
        }
        if (width > 0 && height > 0) {
            return new ImageIcon(icon.getImage().getScaledInstance(width, height, Image.SCALE_DEFAULT));
        }
        return icon;
    }

    private ImageIcon loadBanner(String url) {
        ImageIcon icon = ImageIconFactory.getIcon(url);
        if (icon == null || icon.getIconWidth() <= 0) {
            log.warn("No banner image " + url);
            return null;
        }
        return icon;
    }
}
