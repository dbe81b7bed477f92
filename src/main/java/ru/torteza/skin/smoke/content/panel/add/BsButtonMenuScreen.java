/*
 * Controls a bar of navigation buttons and an info label found by name among the direct children
 * of a beryl Panel, plus an optional page-navigation panel of numbered cells. Each setter and
 * listener method checks its widget for null, because any named child may be missing. For paging,
 * updateLayout must run with a positive count before setCurrentPage can show arrows or select a
 * cell, since the page count starts at 0. updateLayout rebuilds the navigation cells from a
 * template and lays them out, and setCurrentPage then shows the back and next arrows and marks the
 * matching cell. Errors in the constructor, in localization and in rebuilding cells go to
 * ProblemNotifier.notifyError and are not thrown.
 */
package ru.torteza.skin.smoke.content.panel.add;

import info.clearthought.layout.TableLayout;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.beryl.gui.Controller;
import org.beryl.gui.GUIException;
import org.beryl.gui.Widget;
import org.beryl.gui.widgets.Button;
import org.beryl.gui.widgets.Panel;

import ru.torteza.app.ProblemNotifier;
import ru.torteza.gui.components.button.ClickButton;
import ru.torteza.gui.screen.Screen;
import ru.torteza.input.model.screen.description.ScreenDescription;
import ru.torteza.skin.smoke.utils.ButtonHelper;
import ru.torteza.skin.smoke.utils.LocalizeHelper;

/**
 * Класс для работы с подпанелью кнопок управления
 */
public class BsButtonMenuScreen extends Controller implements Screen {
	// Главные компоненты
	private JPanel panel;
	/**
	 * The beryl wrapper whose Swing JPanel is held in panel; child lookup, localization and
	 * rebasing go through it.
	 */
	private Panel mainPanel;



	private ClickButton exitButton;
	private ClickButton nextButton;
	private ClickButton backButton;
	private ClickButton infoButton;
	private ClickButton cbcButton;
	private ClickButton searchButton;
	private Panel pageNavPanel;

	private JLabel infoLabel;
	/**
	 * Number of pages. It changes only in updateLayout with a positive count, and setCurrentPage
	 * reads it to decide which arrows and cells to show.
	 */
	private Integer cellCount = 0;

	public BsButtonMenuScreen(Panel nPanel) {
		super();
		try {
			mainPanel = nPanel;
			panel = (JPanel) mainPanel.getWidget();
			if (panel != null && panel.getComponents() != null) {
				// Children with other names are ignored. A child whose widget has the wrong type
				// throws in its cast, which ends the scan. The exception is reported below, and
				// later fields and pageNavPanel stay null.
				for (int i = 0; i < nPanel.getChildCount(); i++) {
					Component item = nPanel.getChild(i).getWidget();
					String itemName = nPanel.getChild(i).getName();
					if ("exitButton".equals(itemName)) {
						exitButton = (ClickButton) item;
					} else if ("nextButton".equals(itemName)) {
						nextButton = (ClickButton) item;
					} else if ("searchButton".equals(itemName)) {
						searchButton = (ClickButton) item;
					} else if ("infoLabel".equals(itemName)) {
						infoLabel = (JLabel) item;
					} else if ("backButton".equals(itemName)) {
						backButton = (ClickButton) item;
					} else if ("cbcButton".equals(itemName)) {
						cbcButton = (ClickButton) item;
					} else if ("infoButton".equals(itemName)) {
						infoButton = (ClickButton) item;
					}

				}
			}
			// May be null; every page-navigation method below checks for that before using it.
			pageNavPanel=Panel.findOptionWidgetInParent("PagesNavigationPanel", mainPanel);
		} catch (Exception ex) {
			ProblemNotifier.notifyError(ex);
		}
	}

	public Panel getPageNavPanel() {
		return pageNavPanel;
	}

	public JLabel getInfoLabel() {
		// When no label was found, a new label that is not on screen is returned, so callers can
		// use it without a null check but their changes are not displayed.
		return infoLabel != null ? infoLabel : new JLabel();
	}

	public ClickButton getNextButton() {
		return nextButton;
	}

	public ClickButton getExitButton() {
		return exitButton;
	}

	public ClickButton getBackButton() {
		return backButton;
	}

	public ClickButton getInfoButton() {
		return infoButton;
	}

	public ClickButton getCbcButton() {
		return cbcButton;
	}

	public JPanel getPanel() {
		return this.panel;
	}

	// / Методы для работы с внешним видом
	/**
	 * Метод для установки текста заголовка информационной панели
	 * 
	 * @param infoTitle
	 *            Заголовок информационной панели
	 */
	public void setInfoTitleText(String infoTitle) {
		if (infoLabel != null) {
			infoLabel.setText(infoTitle);
		}
	}

	/**
	 * Метод для установки текста титра на кнопке Назад
	 * 
	 * @param backTitle
	 *            Текст кнопки Назад
	 */
	public void setBackButtonText(String backTitle) {
		if (backButton != null) {
			backButton.setText(backTitle);
		}
	}

	/**
	 * Shared null guard for the visibility setters.
	 */
	public void setButtonVisible(ClickButton button, boolean visible) {
		if (button != null) {
			button.setVisible(visible);
		}
	}

	public void setNextButtonVisible(boolean visible) {
		setButtonVisible(nextButton, visible);
	}

	public void setBackButtonVisible(boolean visible) {
		setButtonVisible(backButton, visible);
	}

	/**
	 * Shows exactly one of back or exit, and acts only when both exist. For example, true makes
	 * back visible and exit hidden.
	 */
	public void setBackViseExitButtonVisible(boolean visible) {
		if (backButton != null && exitButton != null) {
			backButton.setVisible(visible);
			exitButton.setVisible(!visible);
		}
	}

	public void setExitButtonVisible(boolean visible) {
		setButtonVisible(exitButton, visible);
	}

	public void setInfoButtonVisible(boolean visible) {
		setButtonVisible(infoButton, visible);
	}

	public void setCbcButtonVisible(boolean visible) {
		setButtonVisible(cbcButton, visible);
	}

	public void setInfoLabelVisible(boolean visible) {
		if (infoLabel != null)
			infoLabel.setVisible(visible);
	}

	// /Enable/////////////////////
	public void setButtonEnable(ClickButton button, boolean visible) {
		if (button != null) {
			button.setEnabled(visible);
		}
	}

	public void setNextButtonEnable(boolean visible) {
		setButtonEnable(nextButton, visible);
	}

	public void setBackButtonEnable(boolean visible) {
		setButtonEnable(backButton, visible);
	}

	public void setExitButtonEnable(boolean visible) {
		setButtonEnable(exitButton, visible);
	}

	public void setInfoButtonEnable(boolean visible) {
		setButtonEnable(infoButton, visible);
	}

	public void setSearchButtonEnable(boolean visible) {
		setButtonEnable(searchButton, visible);
	}

	public void setCbcButtonEnable(boolean visible) {
		setButtonEnable(cbcButton, visible);
	}

	/**
	 * With clear set, the listener is handed to ButtonHelper.clearListenersButton and
	 * addActionListener is not called here. Otherwise the listener is appended to the button's
	 * existing listeners.
	 */
	private void addButtonActionListener(ClickButton button,
			ActionListener listener, boolean clear) {
		if (button != null) {
			if (clear) {
				ButtonHelper.clearListenersButton(button, listener);
			} else {
				button.addActionListener(listener);
			}
		}
	}

	public void addNextActionListener(ActionListener listener, boolean clear) {
		addButtonActionListener(nextButton, listener, clear);

	}

	public void addBackActionListener(ActionListener listener, boolean clear) {
		addButtonActionListener(backButton, listener, clear);
	}

	public void addExitActionListener(ActionListener listener, boolean clear) {
		addButtonActionListener(exitButton, listener, clear);
	}

	public void addInfoActionListener(ActionListener listener, boolean clear) {
		addButtonActionListener(infoButton, listener, clear);
	}

	public void addSearchActionListener(ActionListener listener, boolean clear) {
		addButtonActionListener(searchButton, listener, clear);
	}

	public void addCbcActionListener(ActionListener listener, boolean clear) {
		addButtonActionListener(cbcButton, listener, clear);
	}

	/**
	 * The one-argument overloads are the same as passing clear=false.
	 */
	public void addNextActionListener(ActionListener listener) {
		addButtonActionListener(nextButton, listener, false);

	}

	public void addBackActionListener(ActionListener listener) {
		addButtonActionListener(backButton, listener, false);
	}

	public void addExitActionListener(ActionListener listener) {
		addButtonActionListener(exitButton, listener, false);
	}

	public void addInfoActionListener(ActionListener listener) {
		addButtonActionListener(infoButton, listener, false);
	}

	public void addSearchActionListener(ActionListener listener) {
		addButtonActionListener(searchButton, listener, false);
	}

	public void addCbcActionListener(ActionListener listener) {
		addButtonActionListener(cbcButton, listener, false);
	}

	public void initNextButton(ScreenDescription sd, String buttonType){
		ButtonHelper.initButton(nextButton, sd, buttonType);
	}

	/**
	 * Unlike the typed overload, this one passes the description's whole button list to
	 * ButtonHelper.initNext.
	 */
	public void initNextButton(ScreenDescription sd){
		ButtonHelper.initNext(nextButton, sd.getButtons());
	}

    public void initBackButton(ScreenDescription sd, String buttonType){
		ButtonHelper.initButton(backButton, sd, buttonType);
	}

    public void initExitButton(ScreenDescription sd, String buttonType){
		ButtonHelper.initButton(exitButton, sd, buttonType);
	}

    public void initSearchButton(ScreenDescription sd, String buttonType){
		ButtonHelper.initButton(searchButton, sd, buttonType);
	}

	public void initInfoButton(ScreenDescription sd, String buttonType){
		ButtonHelper.initButton(infoButton, sd, buttonType);
	}

	public void putNextButtonClientProperty(Object key, Object property){
		if (nextButton != null)
			nextButton.putClientProperty(key, property);
	}

	public void putBackButtonClientProperty(Object key, Object property){
		if (backButton != null)
			backButton.putClientProperty(key, property);
	}
	/**
	 * Локализация подпанели кнопок Объекта
	 */
	public void localize() {
		try {
			// The panel is hidden while its texts are replaced. If localization throws,
			// setVisible(true) is skipped and the panel stays hidden.
			panel.setVisible(false);
			LocalizeHelper.localize(mainPanel);
			panel.setVisible(true);
		} catch (Exception ex) {
			ProblemNotifier.notifyError(ex);
		}
	}


	/**
	 * Only takes the back button out of the Swing panel and rebases the layout. The exit button's
	 * visibility is left unchanged here.
	 */
	public void replaceBackButtonByExitButton() {
		panel.remove(backButton);
		mainPanel.rebaseComponents();
	}

	public void rebaseComponents() {
		mainPanel.rebaseComponents();
	}

	/**
	 * pageNumber is zero-based, from 0 to cellCount-1. Both arrows are hidden first, but only when
	 * both exist. Next is then shown unless this is the last page, and back unless it is the
	 * first. Each arrow stores its target page in the "screen" client property. With cellCount 3
	 * and page 1, next gets 2 and back gets 0. With page 2, only back is shown and it gets 1.
	 */
	public void setCurrentPage(int pageNumber){
		int indexVisibleItem = 0;
		if (nextButton!=null && backButton!=null) {
			backButton.setVisible(false);
			nextButton.setVisible(false);
		}
		if(cellCount >1){

			if(pageNumber != cellCount-1 && nextButton!=null) {
				nextButton.putClientProperty("screen", pageNumber+1);
				nextButton.setVisible(true);
			}

			if(pageNumber != 0 && backButton!=null) {
				backButton.putClientProperty("screen", pageNumber-1);
				backButton.setVisible(true);
			}
		}else{
            // With one page, or before updateLayout has run, no arrows are shown and the info
            // label appears instead.
            setInfoLabelVisible(true);
		}

		// Cells are matched by position among non-template children, so the Nth generated cell is
		// selected for page N.
		if(pageNavPanel!=null && pageNavPanel.getChildCount()>0 && cellCount >1){
			for(int i=0; i<pageNavPanel.getChildCount(); i++) {
				Widget pageButton = pageNavPanel.getChild(i);
				if(pageButton != null){
					// Template children are skipped, so only generated page cells are counted
					// when matching the selected index; only button cells can show the selection.
					if(!(pageNavPanel.getCellTemplatesMap().keySet().contains(pageButton.getName()))) {
						if(pageButton instanceof Button) {
							((Button) pageButton).setSelected(indexVisibleItem == pageNumber);
						}
						indexVisibleItem++;
					}
				}
			}
			// The info label is hidden once the page cells show the position.
			setInfoLabelVisible(false);
		}
	}

	/**
	 * A count of zero or less is ignored and leaves the previous count. Cells are rebuilt only
	 * when the navigation panel has cell templates.
	 */
	public void updateLayout(int ncellCount) throws GUIException {

		if(ncellCount > 0){
			cellCount = ncellCount;

			if(pageNavPanel!= null && pageNavPanel.getCellTemplatesMap() != null && !pageNavPanel.getCellTemplatesMap().isEmpty()){

				try{
					// Убираем старые вставки
				for(int i= pageNavPanel.getRealChildWidgets().size() - 1; i >= ncellCount; i--){
					pageNavPanel.removeChildWidget(pageNavPanel.getRealChildWidgets().get(i));
				}
				// Избавляемся от дыр
				String cellTemplate = pageNavPanel.getCellTemplatesMap().keySet().iterator().next();
				Widget templateWidget = pageNavPanel.getChildWidgetByName(cellTemplate);
				// Cells alternate with gap columns. -2 is TableLayout's preferred size and -1 in
				// the single row is fill. With cellCount 3 this gives five columns: preferred,
				// HGap, preferred, HGap, preferred. Cell k goes in column k*2.
				double[] widths = new double[cellCount*2-1];
				for(int j=0; j<widths.length; j++) {
					widths[j] = (j%2==1) ? pageNavPanel.HGap : -2;
				}

				((JPanel) pageNavPanel.getWidget()).setLayout(new TableLayout(widths ,new double[] { -1 }));

				// Создаем новые ячейки для имеющихся виджетов

				if(templateWidget instanceof Panel){
					// Each copy is named template name plus k and shares the template's layout
					// manager object. It also gets the template's properties and the same child
					// widget objects with their constraints. Copies are created on every call,
					// without checking for an existing name.
					Panel panelTemplateWidget = (Panel) templateWidget;

					Panel nCopyItem;
					for(int k=0; k< cellCount; k++) {
						nCopyItem = new Panel(pageNavPanel, cellTemplate + k);
						((JPanel) nCopyItem.getWidget()).setLayout(
								((JPanel) panelTemplateWidget.getWidget()).getLayout());
						// Добавляем проперти
						for(String key: panelTemplateWidget.getProperties().keySet())
							nCopyItem.setProperty(key, panelTemplateWidget.getProperties().get(key));

						// Добавляем дочерей
						for(Widget key: panelTemplateWidget.getAddedConstrainsts().keySet()){
							nCopyItem.addChild(key,
									panelTemplateWidget.getAddedConstrainsts().get(key));
						}

						pageNavPanel.addChild(nCopyItem, k * 2 + ",0");
					}
				} else if(templateWidget instanceof Button) {
					Button buttonTemplateWidget = (Button) templateWidget;
					Button nCopyItem;
					for(int k=0; k< cellCount; k++) {
						// A button already named for index k is reused and only re-added to the
						// Swing panel at column k*2, so the new layout places it. A missing button
						// is created from the template's class name and properties.
						if(pageNavPanel.getChildWidgetByName(cellTemplate + k) == null){

							nCopyItem = new Button(pageNavPanel ,cellTemplate + k, "",
									buttonTemplateWidget.getClassName());
							nCopyItem.setMouseEventCheckSelection(true);

							for(String key: buttonTemplateWidget.getProperties().keySet())
								nCopyItem.setProperty(key, buttonTemplateWidget.getProperties().get(key));

							if( nCopyItem.isTextEnable()) {
								// Labels are one-based, so the cell for k=0 reads "1".
								nCopyItem.setProperty("label", ""+(k+1));
							}

							pageNavPanel.addChild(nCopyItem, k * 2 + ",0");
						} else {
							Button item = (Button) pageNavPanel.getChildWidgetByName(cellTemplate + k);
							item.setMouseEventCheckSelection(true);
							((JPanel) pageNavPanel.getWidget()).add(
								item.getWidget(),
									k * 2 + ",0"
							 );
						}
					}
				}
				}catch(Exception ex){
					// cellCount was already updated before this block, so a failure here can leave
					// the count set and the cells only partly rebuilt.
					ProblemNotifier.notifyError(ex);
				}
			}
		}
	}

}
