/*
 * Abstract base for one input row. The constructor finds the title label, the input text panel and
 * its view label by name, and optionally a combo box and two check boxes. It hides the optional
 * controls so that each subclass shows only the control it binds. Subclasses supply the
 * InputComponent and may set infoButton.
 */
package ru.torteza.skin.smoke.content.panel.add;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.beryl.gui.Widget;
import org.beryl.gui.widgets.Button;
import org.beryl.gui.widgets.CheckBox;
import org.beryl.gui.widgets.ComboBox;
import org.beryl.gui.widgets.Label;
import org.beryl.gui.widgets.Panel;

import ru.torteza.gui2.screen.input.InputComponent;

public abstract class InputPanel {
    protected Panel panel;
    protected Panel inputTextPanel;
    protected Label viewTitle;
    protected Label view;
    protected Button infoButton;
    protected String helpString;
    protected ComboBox viewComboBox;
    protected CheckBox checkBoxOne;
    protected CheckBox checkBoxTwo;

    public InputPanel(Panel npanel) throws Exception {
        panel = npanel;
        viewTitle = (Label) Widget.findWidgetInParent("titleInputLabel", panel);
        inputTextPanel = (Panel) Widget.findWidgetInParent("inputTextPanel", panel);
        // The view label is looked up inside inputTextPanel, not the outer panel, so the layout
        // must nest it there.
        view = (Label) Widget.findWidgetInParent("viewInputLabel", inputTextPanel);

        viewComboBox = (ComboBox) Widget.findOptionWidgetInParent("viewInputComboBox", inputTextPanel);
        if (viewComboBox != null) {
            viewComboBox.getWidget().setVisible(false);
        }

        checkBoxOne = (CheckBox) Widget.findOptionWidgetInParent("viewInputCheckBoxLeft", inputTextPanel);
        checkBoxTwo = (CheckBox) Widget.findOptionWidgetInParent("viewInputCheckBoxRight", inputTextPanel);
        // The check boxes are hidden only when both exist; a lone box keeps the visibility the
        // layout gave it.
        if (checkBoxOne != null && checkBoxTwo != null) {
            checkBoxOne.getWidget().setVisible(false);
            checkBoxTwo.getWidget().setVisible(false);
        }

    }

    public abstract InputComponent getInputComponent();

    /**
     * Returns a new detached label when the view is missing, so callers never get null;
     * getViewTitle and getPanel behave the same way.
     */
    public JLabel getView() {
        if ((view != null) && (view.getWidget() != null))
            return (JLabel)view.getWidget();
        else
            return new JLabel();
    }

    public Label getViewLabel() { return view; }

    /**
     * Unlike getViewTitle, this calls getWidget on viewTitle with no null check, so the title
     * label must have been found.
     */
    public void setViewTitleText(String title) {
        JLabel titleLabel = (JLabel) viewTitle.getWidget();
        if (titleLabel != null) {
            titleLabel.setText(title);
        }
    }

    public JLabel getViewTitle() {
        if ((viewTitle != null) && (viewTitle.getWidget() != null)) {
            return (JLabel) viewTitle.getWidget();
        } else
            return new JLabel();
    }

    public JPanel getPanel(){
        if ((panel != null) && (panel.getWidget() != null))
            return (JPanel)panel.getWidget();
        else
            return new JPanel();
    }

    public Panel getInputWidgetPanel() {
        return inputTextPanel;
    }

    /**
     * infoButton stays null in this class; subclasses assign it, and until then this call does
     * nothing.
     */
    public void setInfoButtonVisible(boolean visible){
        if (infoButton != null){
            infoButton.getWidget().setVisible(visible);
        }
    }

    public String getHelpString() {
        return helpString;
    }

    public void setHelpString(String helpString) {
        this.helpString = helpString;
    }
}
