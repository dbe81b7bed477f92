/*
 * Shows a change amount in a named panel found inside a given Beryl panel. The constructor looks
 * up that panel and two labels by name, sending any lookup exception to ProblemNotifier; with a
 * null parent all three fields stay null. setChangeValue writes the formatted sum into the sum
 * label, and localize touches only the title label.
 */
package ru.torteza.skin.smoke.content.widgets;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.beryl.gui.Widget;
import org.beryl.gui.widgets.Label;
import org.beryl.gui.widgets.Panel;

import ru.torteza.app.ProblemNotifier;
import ru.torteza.cash.Sum;
import ru.torteza.gui.screen.Screen;
import ru.torteza.skin.smoke.utils.LocalizeHelper;
import ru.torteza.skin.smoke.utils.StringUtils;

public class ChangeWidget implements Screen{

    private Label titleLabel, sumLabel;
    private JPanel panel;

    public ChangeWidget(Panel wPanel) {
        try{
            if(wPanel == null){
                return;
            }
            this.panel = (JPanel)Widget.findComponentInParent("changePanel", wPanel);
            this.titleLabel = (Label)Widget.findWidgetInParent("titleLabel", wPanel);
            this.sumLabel = (Label)Widget.findWidgetInParent("sumLabel", wPanel);

        } catch(Exception ex){
            ProblemNotifier.notifyError(ex);
        }
    }


    public void setChangeValue(Sum changeValue){
        JLabel sum = (JLabel) sumLabel.getWidget();
        if (sum != null) {
            sum.setText(StringUtils.setSumText(changeValue));
            // The sum label is made visible each time a value is written, so it shows once a
            // change amount has been set.
            sum.setVisible(true);
        }
    }

    public void localize() {
        LocalizeHelper.safeLocalize(titleLabel);
    }

    @Override
    public JPanel getPanel() {
        return this.panel;
    }

}
