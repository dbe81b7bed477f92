// Stand-in for the kiosk host's class org.beryl.gui.model.MapDataModel (the host program can't be had).
package org.beryl.gui.model;

public class MapDataModel {
}
