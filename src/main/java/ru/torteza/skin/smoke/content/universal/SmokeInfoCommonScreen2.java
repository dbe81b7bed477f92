/*
 * Shows a read-only HTML information page, using a card-reader page from the local template folder
 * in place of the description's own text when one exists. The constructor resolves that folder,
 * finds the text pane and image panel, and builds the template processor. init picks the page and
 * passes it to setText, which updates the optional icon, renders the centered HTML and scrolls
 * back to the top.
 */
package ru.torteza.skin.smoke.content.universal;

import java.awt.Dimension;
import java.awt.Image;
import java.io.File;

import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.beryl.gui.XMLGuiConfig;
import org.beryl.gui.util.XmlguiImageStore;
import org.beryl.gui.widgets.KsScrollBarUI;
import org.beryl.gui.widgets.Panel;
import org.beryl.gui.widgets.TextPane;

import ru.torteza.app.ProblemNotifier;
import ru.torteza.gui.component.ImagePanel;
import ru.torteza.gui.utils.Scaler;
import ru.torteza.gui.utils.VSTemplateProcessor;
import ru.torteza.gui2.keyboard.KeyboardListener;
import ru.torteza.gui2.screen.ScreenInit;
import ru.torteza.gui2.screen.ScreenListener;
import ru.torteza.gui2.screen.listener.ng.ActionNotifier;
import ru.torteza.input.model.field.InitException;
import ru.torteza.input.model.screen.description.InfoScreenDescription;
import ru.torteza.input.model.screen.description.ScreenDescription;
import ru.torteza.skin.smoke.bundle.Messages;
import ru.torteza.skin.smoke.utils.AdvHelper;
import ru.torteza.skin.smoke.utils.StringUtils;

public class SmokeInfoCommonScreen2 extends BaseScreen {

	/**
	 * Template folder ending in the html subfolder: the design source folder wins over the source
	 * folder, and the field stays null when neither is set.
	 */
	private String path;

	private Panel imagePanel;
	private VSTemplateProcessor processor;

	private JTextPane pane;
	private TextPane textPane;

	public SmokeInfoCommonScreen2() throws Exception {
		this("InfoCommonScreen2");
	}

	public SmokeInfoCommonScreen2(String screenKey) throws Exception {
		super(screenKey);
		String html = "html" + File.separator;
		if (XMLGuiConfig.getDevDesignSourceFolder() != null
				&& !XMLGuiConfig.getDevDesignSourceFolder().isEmpty()) {
			path = XMLGuiConfig.getDevDesignSourceFolder() + html;
		}
		if (path == null && XMLGuiConfig.getDevSourceFolder() != null
				&& !XMLGuiConfig.getDevSourceFolder().isEmpty()) {
			path = XMLGuiConfig.getDevSourceFolder() + html;
		}

		imagePanel = (Panel) Panel.findOptionWidgetInParent("imageIconView",
				contentPanel);
		textPane = (TextPane) TextPane.findOptionWidgetInParent("allInfoTextPane",
				contentPanel);

		if (textPane != null) {
			pane = (JTextPane) textPane.getRealWidget();

			// Widens the vertical scroll bar to Scaler.x(30) while keeping its current preferred
			// height.
			Dimension oldSize = ((JScrollPane)textPane.getWidget() ).getVerticalScrollBar().getPreferredSize();
			
			((JScrollPane) textPane.getWidget()).getVerticalScrollBar()
					.setPreferredSize(new Dimension(Scaler.x(30),
							oldSize.height));
			
		}

		try {
			// An empty base path is used when no folder is configured; a failure is only reported,
			// and processor is then left null.
			processor = new VSTemplateProcessor(path != null ? path : "");
		} catch (Exception ex) {
			ProblemNotifier.notifyError(ex);
		}

		if (pane != null) {
			pane.setOpaque(false);
			pane.setContentType("text/html");
			pane.setEditable(false);
			pane.setFocusable(false);
			pane.setText("");
		}

	}

	@Override
	public void init(ScreenDescription sd, ScreenInit si) throws InitException {
		super.init(sd, si);

		Messages.setLocale(si.getLocale());

		AdvHelper.loadBannerPanel(bannerPanel, si.getService(), serviceRedirectListener, true, "INFO", "TOP");

		if (!(sd instanceof InfoScreenDescription))
			throw new InitException("Needs for InfoScreenDescription");

		InfoScreenDescription isd = (InfoScreenDescription) sd;

		String info = isd.getInfo();

		// With a locale whose language is ru, this tries cardreader_ru.html and then
		// cardreader.html; with no locale, both names are cardreader.html.
		String text = getContent("cardreader"
				+ (Messages.getLocale() != null ? "_" + Messages.getLocale().getLanguage()
						: "") + ".html", "cardreader.html");

		// The .htm names are tried only when the .html lookup gave null or an empty string.
		if (text == null || text.isEmpty()) {
			text = getContent("cardreader"
					+ (Messages.getLocale() != null ? "_"
							+ Messages.getLocale().getLanguage() : "") + ".htm",
					"cardreader.htm");
		}

		// Any non-null page, even an empty one from the .htm lookup, replaces the description's
		// info text.
		if (text != null)
			info = text;

		setText(info);

	}

	private void setContentIconName(String info) {

		if (imagePanel != null) {
			Image image = null;
			// text starting with "img://" names an image from the image store
			if (info.startsWith("img://"))
				image = XmlguiImageStore.getInstance().getImage(
						info.substring(6));

			// When no image is found, the panel keeps the image it already showed.
			ImagePanel iconPanel = (ImagePanel) imagePanel.getWidget();
			if (iconPanel != null && image != null)
				iconPanel.setImage(image, false);
		}

	}

	private void reset() {

		// The scroll-to-top and the KsScrollBarUI relayout are queued with invokeLater, so they
		// run on the event thread after this method has shown the panel again.
		contentPanel.getWidget().setVisible(false);
		if (textPane != null) {
			SwingUtilities.invokeLater(new Runnable() {

				@Override
				public void run() {
					((JScrollPane) textPane.getWidget()).getVerticalScrollBar()
							.setValue(0);
					((KsScrollBarUI) ((JScrollPane) textPane.getWidget())
							.getVerticalScrollBar().getUI()).layoutScrollBar(((JScrollPane) textPane.getWidget())
					.getVerticalScrollBar(), true);
				}
			});

		}
		
		contentPanel.getWidget().setVisible(true);

	}

	protected void setText(String text) {
		if (text != null) {
			if (pane != null) {
				setContentIconName(text);
				pane.setText(StringUtils.formateHTMLCenter(text));
			    reset();
			}
		}
	}

	protected String getContent(String first, String second) {
		String res = null;
		// Both names are checked against path, but the processor gets only the bare name. The
		// second name is tried only when the first file is absent, and null is returned when
		// neither exists.
		File f = new File(path + first);
		if (f.exists()) {
			res = processor.process(first);
		}

		else {

			f = new File(path + second);
			if (f.exists()) {
				res = processor.process(second);
			}
		}
		return res;
	}

	/**
	 * This screen keeps no listener and supplies no keyboard listener or action notifier.
	 */
	@Override
	public void setListener(ScreenListener listener) {
	}

	@Override
	public KeyboardListener getKeyboardListener() {
		return null;
	}

	@Override
	public ActionNotifier getActionNotifier() {
		return null;
	}
}
