package ru.torteza.skin.smoke.utils.coffee;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.Timer;

/**
 * Runs a screen's timer while the screen's panel is in the shell: stops it when the shell takes the
 * panel out for another screen and starts it again when the panel is put back.
 */
public class ShownTimerListener implements HierarchyListener {
	private final Timer timer;

	public ShownTimerListener( Timer timer ) {
		this.timer = timer;
	}

	@Override
	public void hierarchyChanged( HierarchyEvent e ) {
		// Only a parent change of the listened component itself counts, so moving an ancestor
		// elsewhere in the tree never starts or stops the timer.
		if ( e.getChanged() == e.getComponent() && (e.getChangeFlags() & HierarchyEvent.PARENT_CHANGED) != 0 ) {
			// No parent means the shell has just taken the panel out.
			if ( e.getComponent().getParent() == null )
				timer.stop();
			else
				timer.start();
		}
	}
}
