/*
 * Provides the layer painted for a group that has neither menu items nor subgroups, showing a
 * localized "void" message in its info label. The header's service button is hidden, and the exit
 * button calls onExit on every registered listener; in the menu screen that call returns to the
 * root level.
 */
package ru.torteza.skin.smoke.content.screen.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.beryl.gui.Widget;
import org.beryl.gui.widgets.Panel;

import ru.torteza.gui.screen.menu.LayerData;
import ru.torteza.gui.screen.menu.MenuLayerListener;
import ru.torteza.skin.smoke.bundle.Messages;
import ru.torteza.skin.smoke.content.panel.add.BsHeaderScreen;

public class VoidMenuLayer
extends BsMenuLayer {
	private JLabel label;

	public VoidMenuLayer()
	throws Exception {
		super("Void");
		// A set keeps each listener at most once.
		this.listeners = new HashSet<MenuLayerListener>();
		this.label = ((JLabel) Widget.findComponentInParent("infoLabel", this.mainWidgetPanel));
		this.headerScreen = new BsHeaderScreen((Panel) this.mainWidgetPanel.getWidget("Header"), null, null);
		if (this.headerScreen.getServiceButton() != null) {
			this.headerScreen.getServiceButton().setVisible(false);
		}

		if (this.navigationButtonScreen != null) {
			this.navigationButtonScreen.addExitActionListener(new LocalExitListener());
			this.navigationButtonScreen.setExitButtonEnable(true);
		}
	}

	@Override
	public void initLayer(LayerData data) {
		super.initLayer(data);
		// The locale is set before the message is fetched, so the text matches the layer's data.
		Messages.setLocale(data.getLocale());
		this.label.setText(Messages.getString("Screen.mainmenu.void"));
	}

	@Override
	public void addListener(MenuLayerListener listener) {
		if (listener != null) {
			this.listeners.add(listener);
		}
	}

	private class LocalExitListener
	implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			for (MenuLayerListener mll : VoidMenuLayer.this.listeners) {
				mll.onExit();
			}
		}
	}

	@Override
	public JPanel getPanel() {
		return mainPanel;
	}

}
