/*
 * Shows a confirmation screen that first asks HttpBalance whether the point has enough balance for
 * the service; if not, it replaces the content with a fixed insufficient-funds message and hides
 * Next. Otherwise the confirm elements from DataHelper.loadConfirm are shown either as one
 * title/value pair in oneFieldPanel or as rows of attributesTable. The constructor locates the
 * optional widgets and records the table's initial sizes so each init can restore them. Next, back
 * and exit presses go to SimpleActionListeners that setListener connects to the ScreenListener.
 */
package ru.torteza.skin.smoke.content.universal;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JLabel;

import org.beryl.gui.widgets.Button;
import org.beryl.gui.widgets.Label;
import org.beryl.gui.widgets.Panel;
import org.beryl.gui.widgets.Table;

import ru.torteza.gui.utils.Scaler;
import ru.torteza.gui2.screen.ScreenInit;
import ru.torteza.gui2.screen.ScreenListener;
import ru.torteza.gui2.screen.listener.SimpleActionListener;
import ru.torteza.gui2.screen.listener.ng.ActionNotifier;
import ru.torteza.input.model.InputElement;
import ru.torteza.input.model.field.InitException;
import ru.torteza.input.model.screen.description.ScreenDescription;
import ru.torteza.skin.smoke.utils.AdvHelper;
import ru.torteza.skin.smoke.utils.ButtonHelper;
import ru.torteza.skin.smoke.utils.DataHelper;
import ru.torteza.skin.smoke.utils.coffee.HttpBalance;

public class SmokeConfirmScreen extends BaseScreen {

    private JLabel infoLabel;
    private JLabel oneFieldTitleLabel;
    private JLabel oneFieldValueLabel;
    
    private Panel oneFieldPanel;
    private Table attributesTable;

    private SimpleActionListener next = new SimpleActionListener("Next");
    private SimpleActionListener prev = new SimpleActionListener("Prev");
    private SimpleActionListener exit = new SimpleActionListener("Exit");

    /**
     * These sizes are captured once from the layout, and init restores them because an empty list
     * changes the preferred size.
     */
    private Dimension initMaxSize;
    private Dimension initPrefferedSize;

    public SmokeConfirmScreen(String screenName) throws Exception {
        super(screenName, false);
        if (contentPanel != null) {
            if (infoLabel == null) {
                infoLabel = Label.findOptionComponentInParent("allInfoLabel", contentPanel);
            }
            if (nextButton == null) {
                nextButton = Button.findOptionComponentInParent("nextButton", contentPanel);
            }
            
            oneFieldPanel = Panel.findOptionWidgetInParent("oneFieldPanel", contentPanel);
            oneFieldTitleLabel = Label.findOptionComponentInParent("oneFieldTitleLabel", contentPanel);
            oneFieldValueLabel = Label.findOptionComponentInParent("oneFieldValueLabel", contentPanel);
            
            attributesTable = Table.findOptionWidgetInParent("attributesTable", contentPanel);
            if (attributesTable != null) {
                // The max size is kept only when the layout sets a maxsize property, while the
                // preferred size is always captured.
                if (attributesTable.getProperty("maxsize") != null) {
                    initMaxSize = (Dimension) attributesTable.getProperty("maxsize");
                }
                initPrefferedSize = attributesTable.getWidget().getPreferredSize();
            }
        }
        // A nextButton in the content panel replaces the navigation bar's, which is then hidden;
        // otherwise the bar's own button is used.
        navigationButtonScreen.setNextButtonVisible(nextButton == null);
        if (nextButton == null) {
            nextButton = navigationButtonScreen.getNextButton();
        }
        if (nextButton != null) {
            nextButton.setVisible(true);
            nextButton.addActionListener(next);
        }
        navigationButtonScreen.addExitActionListener(exit, false);
        navigationButtonScreen.addBackActionListener(prev, false);
        updateNextButton(null, next);
    }

    @Override
    public void init(ScreenDescription sd, ScreenInit si) throws InitException {
        super.init(sd, si);
        try {
            siData = si;
            // The point and service ids come from the ScreenInit; if the check fails, that error,
            // like any other here, is rethrown as InitException.
            boolean hasSufficientBalance = HttpBalance.checkBalance(siData.getPoint().getId(), siData.getService().getId());

            // Each optional widget is checked for null because the layout may omit it, and the
            // main widget panel is left visible.
            if (!hasSufficientBalance) {
                headerScreen.setData("Fonduri insuficiente!", "");
                if (nextButton != null) {
                    nextButton.setVisible(false);
                    nextButton.setEnabled(false);
                }
                if (oneFieldPanel != null) {
                    oneFieldPanel.getPanel().setVisible(false);
                }
                if (attributesTable != null) {
                    attributesTable.getWidget().setVisible(false);
                }
                if (infoLabel != null) {
                    infoLabel.setText("<html><p>Fonduri insuficiente!</p>"
                            + "Punctul de lucru " + siData.getPoint().getId()
                            + " nu dispune de fonduri necesare pentru a efectua aceasta tranzactie. Va rugam sa reveniti mai tarziu.");
                    infoLabel.setVisible(true);
                }
            } else {
                // The main panel is hidden while the content is rebuilt and shown again at the
                // end.
                mainWidgetPanel.getWidget().setVisible(false);

                AdvHelper.loadBannerPanel(bannerPanel, si.getService(), serviceRedirectListener, true, "CONFIRM", "TOP");

                updateNextButton(sd, next);
                ButtonHelper.initNext(nextButton, sd.getButtons());
                // Next is shown and enabled again because an earlier init with insufficient
                // balance hides and disables it.
                nextButton.setVisible(true);
                nextButton.setEnabled(true);

                List<InputElement> ieList = DataHelper.loadConfirm(sd, si);
                //если конфирм *-multiple то всегда многострочный, иначе - только еслии записей больше 1
                boolean isSimpleConfirm = ieList.size() == 1 && !"multiple".equals(sd.getDecor());
                
                for (InputElement ie : ieList) {
                    // Exactly two elements, one of them sms-agree, also give single-field mode
                    // whatever the decor, since only the other element is shown.
                    if (ie.getKey() != null && "sms-agree".equalsIgnoreCase(ie.getKey()) && ieList.size() == 2) {
                        isSimpleConfirm = true;
                        break;
                    }
                }
                
                if (infoLabel != null) {
                    // A message shown by an earlier init with too little balance is hidden.
                    infoLabel.setVisible(false);
                    infoLabel.repaint();
                    infoLabel.revalidate();
                }
                
                if (isSimpleConfirm) {
                    // The view is switched only when both widgets exist.
                    if (attributesTable != null && oneFieldPanel != null) {
                        attributesTable.getWidget().setVisible(false);
                        oneFieldPanel.getPanel().setVisible(true);
                    }
                    // Only elements with a non-null key other than sms-agree are shown; an element
                    // with a null key leaves the labels as the previous init set them.
                    for (InputElement ie : ieList) {
                        if (ie.getKey() != null && !"sms-agree".equalsIgnoreCase(ie.getKey())) {
                            ButtonHelper.baseFormateLabelTextWithHtml(oneFieldTitleLabel, ie.getKeyTitle());
                            ButtonHelper.baseFormateLabelTextWithHtml(oneFieldValueLabel, ie.getValueTitle());
                        }
                    }
                } else {
                    if (attributesTable != null) {
                        attributesTable.getWidget().setVisible(true);
                        if (oneFieldPanel != null) {
                            oneFieldPanel.getPanel().setVisible(false);
                        }
                        // Restoring the captured sizes undoes the fixed size that an earlier init
                        // with an empty list set.
                        if (initPrefferedSize != null) {
                            attributesTable.getWidget().setPreferredSize(initPrefferedSize);
                        }
                        if (initMaxSize != null) {
                            attributesTable.getWidget().setMaximumSize(initMaxSize);
                        }
                        if (ieList.isEmpty()) {
                            attributesTable.getWidget().setPreferredSize(new Dimension(Scaler.x(900), Scaler.y(250)));
                        }
                        attributesTable.setPrefferedTrackWidth(Scaler.x(30));
                        attributesTable.repaintVerticalScrollBar(0, 0);

                        Set<Map<String, Object>> nSet = new LinkedHashSet<Map<String, Object>>();
                        for (InputElement ie : ieList) {
                            Map<String, Object> comMap = new HashMap<String, Object>();
                            // Missing titles fall back to the raw key and value; two elements
                            // giving equal pairs make equal maps, so the set keeps only one row.
                            comMap.put("keyTitle", ie.getKeyTitle() != null ? ie.getKeyTitle() : ie.getKey());
                            comMap.put("valueTitle", ie.getValueTitle() != null ? ie.getValueTitle() : ie.getValue());
                            nSet.add(comMap);
                        }
                        attributesTable.initModelFromData(nSet);
                    }
                }
                mainWidgetPanel.getWidget().setVisible(true);
            }
        } catch (Exception ex) {
            throw new InitException(ex);
        }
    }

    @Override
    public void setListener(ScreenListener listener) {
        next.setListener(listener);
        prev.setListener(listener);
        exit.setListener(listener);
    }
    
    @Override
    public ActionNotifier getActionNotifier() {
        return null;
    }
}
