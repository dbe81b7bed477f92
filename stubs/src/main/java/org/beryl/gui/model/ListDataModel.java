// Stand-in for the kiosk host's class org.beryl.gui.model.ListDataModel (the host program can't be had).
package org.beryl.gui.model;

public class ListDataModel {
}
