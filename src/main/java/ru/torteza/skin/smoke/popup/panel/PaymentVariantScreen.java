/*
 * Lets the user choose between cash and bank-card payment and shows the commission that applies to
 * the chosen type. Each of the two buttons carries its type string as the client property "type",
 * and the click listeners copy it into selected. A moment-click button forwards the type to the
 * listener at once. Any other button marks the choice, loads currentCommission for that type and
 * rebuilds whichever optional commission tables the layout provides. init clears the selection and
 * hides the tables; the Next, Back and Exit navigation actions send the selected type, "PREV" or
 * "EXIT".
 */
package ru.torteza.skin.smoke.popup.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.JTable;

import org.beryl.gui.Widget;
import org.beryl.gui.widgets.Button;
import org.beryl.gui.widgets.IconLabelButton;
import org.beryl.gui.widgets.Panel;
import org.beryl.gui.widgets.Table;

import ru.torteza.app.CommissionCalculator;
import ru.torteza.app.ProblemNotifier;
import ru.torteza.cash.Sum;
import ru.torteza.gui.screen.popup.dialog.custom.CompleteInit;
import ru.torteza.gui.utils.Scaler;
import ru.torteza.input.model.TransactionSum;
import ru.torteza.service.comission.Commission;
import ru.torteza.service.comission.CommissionNominal;
import ru.torteza.service.comission.CommissionStep;
import ru.torteza.service.comission.CommissionType;
import ru.torteza.service.comission.CommissionUnit;
import ru.torteza.skin.smoke.bundle.Messages;
import ru.torteza.skin.smoke.utils.ButtonHelper;
import ru.torteza.skin.smoke.utils.DataHelper;
import ru.torteza.skin.smoke.utils.SmokeCommissionRender;
import ru.torteza.skin.smoke.utils.StringUtils;

public class PaymentVariantScreen extends BaseCompletePanel {
    private static final String TYPE_CASH = "CASH";
    private static final String TYPE_CARD = "BANKCARD";
    /**
     * Holds both payment buttons so a click can deselect them all before selecting the one
     * pressed, giving radio-button behaviour.
     */
    private ArrayList<Button> buttonsWidget;
    /**
     * The chosen type string, either TYPE_CASH or TYPE_CARD, or null until a button is clicked;
     * init resets it to null.
     */
    private String selected;
    private Table commissionTable;
    private Table commissionStepsTable;
    private Table commissionUnitTable;
    private Table commissionNominalTable;
    private Panel commissionPanel;
    /**
     * Starts as a zero-valued Direct commission so the field is non-null before the first
     * selection; LocalActionListener replaces it on each click.
     */
    private Commission currentCommission = new Commission(0, "nullcommission", CommissionType.Direct, 0d, new Sum(0));

    public PaymentVariantScreen() throws Exception {
        super("PaymentVariantPanel");
        buttonsWidget = new ArrayList<Button>();
        Button button = (Button) Widget.findWidgetInParent("cashButton", mainWidgetPanel);
        button.setMouseEventCheckSelection(true);
        // The client property set here is what the listeners read back from the event source, so
        // it must match the TYPE_ constants used for the unit labels.
        IconLabelButton item = (IconLabelButton) button.getWidget();
        item.addActionListener(createActionListener(button));
        item.putClientProperty("type", TYPE_CASH);
        buttonsWidget.add(button);
        button = (Button) Widget.findWidgetInParent("cardButton", mainWidgetPanel);
        button.setMouseEventCheckSelection(true);
        item = (IconLabelButton) button.getWidget();
        item.putClientProperty("type", TYPE_CARD);
        item.addActionListener(createActionListener(button));
        buttonsWidget.add(button);
        // These widgets are optional in the layout and may be null, which is why every later use
        // of them is guarded by a null check.
        commissionTable = Table.findOptionWidgetInParent("commissionTable", contentPanel);
        commissionStepsTable = Table.findOptionWidgetInParent("commissionStepsTable", contentPanel);
        commissionUnitTable = Table.findOptionWidgetInParent("commissionUnitTable", contentPanel);
        commissionNominalTable = Table.findOptionWidgetInParent("commissionNominalTable", contentPanel);
        commissionPanel = Panel.findOptionWidgetInParent("commissionPanel", contentPanel);
        // Navigation buttons are optional; without them only moment-click buttons can move the
        // flow forward.
        if (navigationButtonScreen != null) {
            navigationButtonScreen.addNextActionListener(new LocalNextListener());
            navigationButtonScreen.addBackActionListener(new LocalBackListener());
            navigationButtonScreen.addExitActionListener(new LocalExitListener());
        }
    }

    @Override
    public void init(CompleteInit init) {
        // Runs each time the screen is shown: clears any earlier selection and hides all
        // commission widgets, so Next does nothing until a type is picked again.
        super.init(init);
        try {
            for (Button button : buttonsWidget) {
                button.setSelected(false);
            }
            ButtonHelper.visibleWidget(commissionTable, false);
            ButtonHelper.visibleWidget(commissionStepsTable, false);
            ButtonHelper.visibleWidget(commissionUnitTable, false);
            ButtonHelper.visibleWidget(commissionNominalTable, false);
            ButtonHelper.visibleWidget(commissionPanel, false);
            selected = null;
        } catch (Exception ex) {
            ProblemNotifier.notifyError(ex);
        }
    }

    /**
     * Used for a simple commission: hides every table, then reuses the first one present, checked
     * in the order base, steps, unit, nominal, to show a text summary.
     */
    private void showNoCommission() {
        ButtonHelper.visibleWidget(commissionTable, false);
        ButtonHelper.visibleWidget(commissionStepsTable, false);
        ButtonHelper.visibleWidget(commissionUnitTable, false);
        ButtonHelper.visibleWidget(commissionNominalTable, false);
        if (commissionTable != null) {
            showNoCommissionInTable(commissionTable);
        } else if (commissionStepsTable != null) {
            showNoCommissionInTable(commissionStepsTable);
        } else if (commissionUnitTable != null) {
            showNoCommissionInTable(commissionUnitTable);
        } else if (commissionNominalTable != null) {
            showNoCommissionInTable(commissionNominalTable);
        }
    }

    /**
     * Builds the summary lines in a LinkedHashSet, which keeps insertion order and drops duplicate
     * lines, and shows them as one-column rows.
     */
    private void showNoCommissionInTable(Table table) {
        table.getWidget().setVisible(false);
        LinkedHashSet<String> commonSet = new LinkedHashSet<String>();
        Integer sum = null;
        Map<String, Object> data = screenInit.getData();
        if (data != null && !data.isEmpty()) {
            // The payment sum is passed to the renderer only when "#sum" holds a TransactionSum;
            // otherwise it stays null.
            Object obj = data.get("#sum");
            if (obj instanceof TransactionSum) {
                TransactionSum tr = (TransactionSum) obj;
                sum = tr.getSum();
            }
        }
        commonSet.add(SmokeCommissionRender.getInstance().process(screenInit.getCommission(), screenInit.getService(), screenInit.getData(), screenInit.getLocale(), screenInit.getMenuItem().isIgnoreMinMaxCommission(), screenInit.getDateOfStartPayment(), sum, selected));
        if (!currentCommission.getMin().isEmpty()) {
            // The helper gets the set itself and its return value is not used; min and max lines
            // are attempted only when those limits are non-empty.
            StringUtils.formateStringWithParameter(Messages.getString("Screen.std.sum.mincomm"), commonSet, currentCommission.getMin());
        }
        if (!currentCommission.getMax().isEmpty()) {
            StringUtils.formateStringWithParameter(Messages.getString("Screen.std.sum.maxcomm"), commonSet, currentCommission.getMax());
        }
        if (table.getProperty("row-height") != null) {
            int height = (Integer) table.getProperty("row-height");
            // A single line gets double the configured row height, e.g. a row-height of 40 becomes
            // 80, giving the lone text more room.
            if (commonSet.size() == 1) {
                height = height*2;
            }
            ((JTable) table.getRealWidget()).setRowHeight(height);
        } else {
            ((JTable) table.getRealWidget()).setRowHeight(Scaler.y(100));
        }
        table.initModelFromData(commonSet);
        table.setPrefferedTrackWidth(Scaler.x(15));
        table.getWidget().setVisible(true);
    }

    /**
     * Fills the base table with percent, fixed, minimum and maximum lines; the table is hidden
     * when no line was produced.
     */
    private void updateCommissionBaseTable() {
        if (commissionTable != null) {
            LinkedHashSet<String> commonSet = new LinkedHashSet<String>();
            if (currentCommission.getPercentValue() > 0.0d) {
                String titleStr = Messages.getString("Screen.std.comission.screen.percent");
                // If the message has a placeholder the percent is formatted into it; otherwise it
                // is appended after a space, e.g. a title with no placeholder and 1.5 gives the
                // title followed by " 1.5".
                if (StringUtils.stringHasVar(titleStr)) {
                    commonSet.add(MessageFormat.format(titleStr, String.valueOf(currentCommission.getPercentValue())));
                } else {
                    commonSet.add("" + titleStr + " " + currentCommission.getPercentValue());
                }
            }
            StringUtils.formateStringWithParameter(Messages.getString("Screen.std.comission.screen.fix"), commonSet, currentCommission.getFixedValue());
            StringUtils.formateStringWithParameter(Messages.getString("Screen.std.sum.mincomm"), commonSet, currentCommission.getMin());
            StringUtils.formateStringWithParameter(Messages.getString("Screen.std.sum.maxcomm"), commonSet, currentCommission.getMax());
            if (commissionTable.getProperty("row-height") != null) {
                int height = (Integer) commissionTable.getProperty("row-height");
                ((JTable) commissionTable.getRealWidget()).setRowHeight(height);
            } else {
                ((JTable) commissionTable.getRealWidget()).setRowHeight(Scaler.y(100));
            }
            commissionTable.setPrefferedTrackWidth(Scaler.x(15));
            commissionTable.getWidget().setVisible(!commonSet.isEmpty());
            commissionTable.initModelFromData(commonSet);
        }
    }

    /**
     * A simple commission goes to the text summary; otherwise the base table is filled and the
     * steps, unit and nominal tables are each rebuilt when present and their DataHelper check
     * passes.
     */
    private void updateCommissionInfo() {
        try {
            if (currentCommission.isSimple()) {
                showNoCommission();
            } else {
                updateCommissionBaseTable();
                LinkedHashSet<CommissionStep> enableCommSet = new LinkedHashSet<CommissionStep>();
                if (commissionStepsTable != null) {
                    // Hidden first so it stays hidden when the check fails; it is shown again only
                    // if enabled steps were collected.
                    commissionStepsTable.getWidget().setVisible(false);
                    if (DataHelper.isCommissionStepsEmpty(currentCommission)) {
                        boolean flag = false;
                        if (currentCommission.getSteps() != null) {
                            for (Object obj : currentCommission.getSteps()) {
                                CommissionStep cs = (CommissionStep) obj;
                                if (CommissionCalculator.isStepEnable(cs, screenInit.getDateOfStartPayment(), selected)) {
                                    // The first enabled step with a non-empty sum gets a synthetic
                                    // row from 0 with the base percent and fixed value inserted
                                    // before it, once only. With enabled steps from 1000 and 5000
                                    // the rows become 0, 1000 and 5000.
                                    if (!cs.getSum().isEmpty() && !flag) {
                                        enableCommSet.add(new CommissionStep(new Sum(0), currentCommission.getPercentValue(), currentCommission.getFixedValue()));
                                        flag = true;
                                        enableCommSet.add(cs);
                                    } else {
                                        enableCommSet.add(cs);
                                    }
                                }
                            }
                        }
                        if (!enableCommSet.isEmpty()) {
                            // Each map entry becomes one row: the key fills the sumFromTo column
                            // and its value the commvalue column, each column taking half the
                            // width.
                            Map<String, String> comStepsMap = DataHelper.commissionStepsMap(enableCommSet);
                            Set<Map<String, Object>> nSet = new LinkedHashSet<Map<String, Object>>();
                            for (String key : comStepsMap.keySet()) {
                                Map<String, Object> comMap = new HashMap<String, Object>();
                                comMap.put("sumFromTo", key);
                                comMap.put("commvalue", comStepsMap.get(key));
                                nSet.add(comMap);
                            }
                            LinkedHashMap<String, Object> columnWidths = new LinkedHashMap<String, Object>();
                            columnWidths.put("sumFromTo", 0.5d);
                            columnWidths.put("commvalue", 0.5d);
                            commissionStepsTable.setColumnWidths(columnWidths);
                            commissionStepsTable.setPrefferedTrackWidth(Scaler.x(15));
                            commissionStepsTable.initModelFromData(nSet);
                        }
                        commissionStepsTable.getWidget().setVisible(!enableCommSet.isEmpty());
                    }
                }
                if (commissionUnitTable != null) {
                    commissionUnitTable.getWidget().setVisible(false);
                    if (DataHelper.isCommissionUnitEmpty(currentCommission)) {
                        LinkedHashSet<Map<String, Object>> nSet = new LinkedHashSet<Map<String, Object>>();
                        for (Object obj : currentCommission.getUnits()) {
                            CommissionUnit unit = (CommissionUnit) obj;
                            // Only units DataHelper.isUnitEnable accepts are listed; if none are
                            // accepted the table stays hidden.
                            if (DataHelper.isUnitEnable(unit)) {
                                Map<String, Object> comMap = new HashMap<String, Object>();
                                comMap.put("sum", StringUtils.setSumText(unit.getFixedValue()));
                                comMap.put("cashunit", unit.getCashUnit());
                                nSet.add(comMap);
                            }
                        }
                        commissionUnitTable.getWidget().setVisible(!nSet.isEmpty());
                        commissionUnitTable.initModelFromData(nSet);
                    }
                }
                if (commissionNominalTable != null) {
                    // Visibility uses the same check that decides whether the rows are rebuilt, so
                    // the table is shown exactly when it gets fresh data.
                    commissionNominalTable.getWidget().setVisible(DataHelper.isCommissionNominalsEmpty(currentCommission));
                    if (DataHelper.isCommissionNominalsEmpty(currentCommission)) {
                        LinkedHashSet<Map<String, Object>> nSet = new LinkedHashSet<Map<String, Object>>();
                        for (CommissionNominal nom : currentCommission.getNominals()) {
                            Map<String, Object> comMap = new HashMap<String, Object>();
                            comMap.put("nominal", nom.getNominal());
                            // A null provider amount is shown as an empty cell.
                            comMap.put("provamount", nom.getProviderAmount() != null ? nom.getProviderAmount() : "");
                            nSet.add(comMap);
                        }
                        commissionNominalTable.initModelFromData(nSet);
                    }
                }
            }
            // Widget visibility changed above, so the layout is recomputed and redrawn.
            mainPanel.revalidate();
            mainPanel.repaint();
        } catch (Exception ex) {
            ProblemNotifier.notifyError(ex);
        }
    }

    private class LocalNextListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // Next is ignored until a type has been chosen, so the listener never receives a null
            // action.
            if (selected != null) {
                listener.onUserAction(selected);
            }
        }
    }

    private class LocalBackListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            listener.onUserAction("PREV");
        }
    }

    private class LocalExitListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            listener.onUserAction("EXIT");
        }
    }

    /**
     * A moment-click button forwards its type straight away; any other button goes through
     * selection and the commission display.
     */
    private ActionListener createActionListener(Button button) {
        return button != null && button.isMomentclick() ? new LocalMomentActionListener() : new LocalActionListener();
    }

    private class LocalMomentActionListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            // Skips the commission display and the Next step: the type is stored and sent to the
            // listener on the same click.
            IconLabelButton b = (IconLabelButton) e.getSource();
            selected = (String) b.getClientProperty("type");
            listener.onUserAction(selected);
        }
    }

    private class LocalActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // The panel is hidden while the selection and tables are rebuilt and shown again at
            // the end, so intermediate states are not drawn.
            mainPanel.setVisible(false);
            for (Button button : buttonsWidget) {
                button.setSelected(false);
            }
            IconLabelButton b = (IconLabelButton) e.getSource();
            b.setSelected(true);
            selected = (String) b.getClientProperty("type");
            if (navigationButtonScreen != null) {
                navigationButtonScreen.setNextButtonEnable(true);
            }
            // The commission is chosen for the newly selected type, so switching between cash and
            // card reloads the tables.
            currentCommission = DataHelper.selectMaxPrioritetCommission(screenInit, selected);
            updateCommissionInfo();
            ButtonHelper.visibleWidget(commissionPanel, true);
            // The card unit label is shown only for card, and the cash and coin labels only for
            // cash.
            ButtonHelper.visibleWidget(cardUnitsLabel, TYPE_CARD.equals(selected));
            ButtonHelper.visibleWidget(cashUnitsLabel, TYPE_CASH.equals(selected));
            ButtonHelper.visibleWidget(coinUnitsLabel, TYPE_CASH.equals(selected));
            mainPanel.setVisible(true);
        }
    }

}
