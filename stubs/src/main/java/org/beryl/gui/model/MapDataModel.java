// Stand-in for the widget toolkit's class org.beryl.gui.model.MapDataModel (the kiosk maker's fork can't be had).
package org.beryl.gui.model;

/** The data model handed to WidgetFactory.constructWidget; the stand-in binds no data through it. */
public class MapDataModel {
}
