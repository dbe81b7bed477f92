package ru.torteza.skin.smoke.content.screen;

import java.awt.Dimension;
import java.awt.Image;

import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.beryl.gui.util.XmlguiImageStore;
import org.beryl.gui.widgets.Button;
import org.beryl.gui.widgets.KsScrollBarUI;
import org.beryl.gui.widgets.Panel;
import org.beryl.gui.widgets.TextPane;

import ru.torteza.app.ProblemNotifier;
import ru.torteza.gui.component.ImagePanel;
import ru.torteza.gui.screen.content.offer.OfferListener;
import ru.torteza.gui.screen.content.offer.OfferScreen;
import ru.torteza.gui.screen.menu.LayerData;
import ru.torteza.gui.utils.Scaler;
import ru.torteza.gui2.keyboard.KeyboardListener;
import ru.torteza.gui2.screen.ScreenListener;
import ru.torteza.gui2.screen.listener.SimpleActionListener;
import ru.torteza.gui2.screen.listener.ng.ActionNotifier;
import ru.torteza.skin.smoke.content.panel.add.BsButtonMenuScreen;
import ru.torteza.skin.smoke.content.universal.BaseScreen;
import ru.torteza.skin.smoke.content.universal.detail.DetailRender;
import ru.torteza.skin.smoke.utils.ButtonHelper;
import ru.torteza.skin.smoke.utils.StringUtils;

public class BsOfferScreen extends BaseScreen implements OfferScreen {
	private Panel imagePanel;
	/**
	 * The same instance is attached to the content Next button and to the navigation bar's Next,
	 * so setListener routes both to one ScreenListener.
	 */
	private SimpleActionListener next = new SimpleActionListener("Next");
	protected LayerData data;
	private JTextPane pane;
	private TextPane textPane;
	

	public BsOfferScreen() throws Exception {
		super("OfferCommonScreen");
		imagePanel = Panel.findOptionWidgetInParent("imageIconView",
				contentPanel);
		// The content panel is searched only when the base class has not already supplied a
		// nextButton.
		if (nextButton == null) {
			nextButton = Button.findOptionComponentInParent("nextButton",
					contentPanel);
			if (nextButton != null) {
				// The button is enabled just before the check, so setNextButtonVisible gets false
				// and the navigation bar's own Next is hidden whenever the content panel has one.
				nextButton.setEnabled(true);
				navigationButtonScreen
						.setNextButtonVisible(!nextButton.isEnabled());
			}
		}
		if (nextButton != null) {
			nextButton.addActionListener(next);
		}
		textPane = TextPane.findOptionWidgetInParent("allInfoTextPane",
				contentPanel);
		if (textPane != null) {
			pane = (JTextPane) textPane.getRealWidget();
			// textPane's widget is treated as a JScrollPane. Its vertical scrollbar is widened to
			// Scaler.x(30) and keeps its preferred height.
			Dimension oldSize = ((JScrollPane) textPane.getWidget())
									.getVerticalScrollBar()
									.getPreferredSize();
			((JScrollPane)textPane.getWidget())
					.getVerticalScrollBar()
					.setPreferredSize(new Dimension(Scaler.x(30), oldSize.height));
		}
		navigationButtonScreen.addNextActionListener(next);
		if (pane != null) {
			pane.setOpaque(false);
			// HTML content type is set before any text arrives, so later setText calls parse their
			// markup.
			pane.setContentType("text/html");
			pane.setEditable(false);
			pane.setFocusable(false);
			pane.setText("");

		}
	}

	public void initLayer(LayerData newData) {
		try {
			this.data = newData;
			this.notifier = null;

			if (weatherWidget != null) {
				if (data.getPoint() != null) {
					weatherWidget.setCity(data.getPoint().getCity());
				}
				weatherWidget.updateWeather();
				weatherWidget.getPanel().setVisible(true);
			}
			// The change widget starts hidden. A non-empty change value shows it and hides the
			// weather widget, so the two never appear together.
			if (changeWidget != null) {
				changeWidget.getPanel().setVisible(false);
				if (data.getChange() != null && !data.getChange().isEmpty()) {
					changeWidget.setChangeValue(data.getChange());
					changeWidget.getPanel().setVisible(true);
					if (weatherWidget != null) {
						weatherWidget.getPanel().setVisible(false);
					}
				}
			}
			ButtonHelper.resetButtonsSeletion(navigationButtonScreen.getPanel()
					.getComponents());
			navigationButtonScreen.setBackButtonVisible(true);
			navigationButtonScreen.setBackButtonEnable(true);
			if (navigationButtonScreen.getInfoLabel() != null) {
				DetailRender.setDealer(navigationButtonScreen.getInfoLabel(), data.getDealer());
			}
			navigationButtonScreen.localize();

				DetailRender.setTextOnInformationLabel(informationLabels, data.getDealer());
				initContentButton(nextButton);
		} catch (Exception ex) {
			ProblemNotifier.notifyError(ex);
		}
	}

	public void setContentIconName(String info) {

		if (imagePanel != null) {
			Image image = null;

			if (info.startsWith("img://")) {
				image = XmlguiImageStore.getInstance().getImage(
						info.substring(6));
			}
			ImagePanel iconPanel = (ImagePanel) imagePanel.getWidget();
			if (iconPanel != null && image != null) {
				iconPanel.setImage(image, false);
			}
		}
	}

	@Override
	public void addListener(OfferListener listener) {

	}

	@Override
	public void setListener(ScreenListener listener) {
		next.setListener(listener);
	}

	@Override
	public KeyboardListener getKeyboardListener() {
		return null;
	}

	@Override
	public void setTitle(String text) {

	}

	@Override
	public void setText(String text) {
		if (text != null && pane != null) {
			setContentIconName(text);
			pane.setText(StringUtils.formateHTMLCenter(text));
			reset();
		}
	}

	@Override
	public ActionNotifier getActionNotifier() {
		return null;
	}

	@Override
	public void reset() {
		// The content panel is hidden while the scroll position is reset and is shown again at the
		// end.
		contentPanel.getWidget().setVisible(false);

		if(textPane != null) {
			// scroll back to the top once the new text has been laid out
			SwingUtilities.invokeLater(new Runnable() {
				// This runs later on the event thread, after the new text has been laid out. It
				// sets the scrollbar value to 0, then asks the KsScrollBarUI to lay the bar out
				// again so it matches.
				@Override
				public void run() {
					((JScrollPane) textPane.getWidget()).getVerticalScrollBar().setValue(0);
					((KsScrollBarUI)((JScrollPane) textPane.getWidget()).getVerticalScrollBar().getUI())
							.layoutScrollBar(((JScrollPane) textPane.getWidget()).getVerticalScrollBar(), true);
				}
			});
		}
		contentPanel.getWidget().setVisible(true);
	}

	@Override
	public void afterShow() {

	}

	@Override
	public void afterHide() {

	}

	public BsButtonMenuScreen getButtonMenuScreen() {
		return navigationButtonScreen;
	}
}
