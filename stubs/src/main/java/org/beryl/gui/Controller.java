// Stand-in for the widget toolkit's class org.beryl.gui.Controller (the kiosk maker's fork can't be had).
package org.beryl.gui;

import org.apache.log4j.Logger;

/** Base of the classes that drive a built widget tree; it gives them a logger. */
public class Controller {

    protected Logger log = Logger.getLogger(getClass());
}
