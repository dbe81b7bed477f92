// Stand-in for the kiosk host's class org.beryl.gui.util.XmlguiImageStore (the host program can't be had).
package org.beryl.gui.util;

public class XmlguiImageStore {
}
