/*
 * Confirms a card payment sum on screen. The constructor looks up the labels, the four commission
 * tables and the pay button in the content panel once, and wires the pay and navigation buttons to
 * three named action listeners. init fills the labels from the screen-init data map, picks a
 * commission with DataHelper from the keeper-sum entry, and then updateCommissionInfo renders it.
 * A simple commission becomes one rendered text row in the first table that exists. Otherwise the
 * base, step, unit and nominal tables are each filled and shown on their own terms. Exceptions
 * raised in init's body after super.init, and in the rendering, go to ProblemNotifier instead of
 * propagating.
 */
package ru.torteza.skin.smoke.content.universal;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.beryl.gui.Widget;
import org.beryl.gui.widgets.Label;
import org.beryl.gui.widgets.Table;

import ru.torteza.app.CommissionCalculator;
import ru.torteza.app.ProblemNotifier;
import ru.torteza.cash.Sum;
import ru.torteza.gui.components.button.ClickButton;
import ru.torteza.gui.utils.Scaler;
import ru.torteza.gui2.screen.ScreenInit;
import ru.torteza.gui2.screen.ScreenListener;
import ru.torteza.gui2.screen.listener.SimpleActionListener;
import ru.torteza.input.model.InputElement;
import ru.torteza.input.model.TransactionSum;
import ru.torteza.input.model.field.InitException;
import ru.torteza.input.model.screen.description.ScreenDescription;
import ru.torteza.service.comission.Commission;
import ru.torteza.service.comission.CommissionNominal;
import ru.torteza.service.comission.CommissionStep;
import ru.torteza.service.comission.CommissionType;
import ru.torteza.service.comission.CommissionUnit;
import ru.torteza.skin.smoke.bundle.Messages;
import ru.torteza.skin.smoke.utils.AdvHelper;
import ru.torteza.skin.smoke.utils.ButtonHelper;
import ru.torteza.skin.smoke.utils.DataHelper;
import ru.torteza.skin.smoke.utils.SmokeCommissionRender;
import ru.torteza.skin.smoke.utils.StringUtils;

public class SmokeCardConfirmSumScreen extends BaseScreen {

    protected ClickButton payButton;
    private final Table commissionTable;
    private final Table commissionStepsTable;
    private final Table commissionUnitTable;
    private final Table commissionNominalTable;
    private final JLabel inputLabel;
    private final JLabel outputLabel;
    private final JLabel commLabel;
    private final Label inputTitleLabelW;
    private final Label outputTitleLabelW;
    private final Label commTitleLabelW;
    private final Label commissionTableHeaderLabelW;
    /**
     * The same next listener is attached to both the pay button and the navigation Next button, so
     * either click raises the same "Next" action. The three listeners exist from construction, so
     * setListener may be called before or after init.
     */
    private final SimpleActionListener next = new SimpleActionListener("Next");
    private final SimpleActionListener prev = new SimpleActionListener("Prev");
    private final SimpleActionListener exit = new SimpleActionListener("Exit");
    /**
     * Starts as a Commission built from zero values so the field is never null before init
     * replaces it with the selected commission.
     */
    private Commission currentCommission = new Commission(0, "nullcommission", CommissionType.Direct, 0.0, new Sum(0));
    /**
     * Set in init and read by showNoCommissionInTable and updateCommissionInfo for data, locale,
     * service and payment date, so those methods need init to have run first.
     */
    private ScreenInit screenInit;

    public SmokeCardConfirmSumScreen() throws Exception {
        super("CardConfirmSumScreen");
        commissionTable = (Table) Table.findWidgetInParent("commissionTable", contentPanel);
        // The other three tables are looked up with findOptionWidgetInParent, and the methods
        // below guard every direct use of each table with a null check.
        commissionStepsTable = Table.findOptionWidgetInParent("commissionStepsTable", contentPanel);
        commissionUnitTable = Table.findOptionWidgetInParent("commissionUnitTable", contentPanel);
        commissionNominalTable = Table.findOptionWidgetInParent("commissionNominalTable", contentPanel);

        commissionTableHeaderLabelW = (Label) Widget.findWidgetInParent("commissionTableHeaderLabel", contentPanel);
        inputLabel = (JLabel) Widget.findComponentInParent("inputSumLabel", contentPanel);
        inputTitleLabelW = (Label) Widget.findWidgetInParent("inputTitleLabel", contentPanel);
        outputLabel = (JLabel) Widget.findComponentInParent("outSumLabel", contentPanel);
        outputTitleLabelW = (Label) Widget.findWidgetInParent("outTitleLabel", contentPanel);
        commLabel = (JLabel) Widget.findComponentInParent("commSumLabel", contentPanel);
        commTitleLabelW = (Label) Widget.findWidgetInParent("commTitleLabel", contentPanel);
        payButton = (ClickButton) Widget.findComponentInParent("payButton", contentPanel);
        // A layout without a pay button leaves payButton null, which is why init also checks it
        // before use.
        if (payButton != null) {
            payButton.addActionListener(next);
        }
        navigationButtonScreen.addExitActionListener(exit);
        navigationButtonScreen.addNextActionListener(next);
        navigationButtonScreen.addBackActionListener(prev);
        navigationButtonScreen.setCbcButtonVisible(false);
        navigationButtonScreen.setInfoButtonVisible(false);
    }

    @Override
    public void init(final ScreenDescription sd, ScreenInit si) throws InitException {
        super.init(sd, si);
        try {
            screenInit = si;
            AdvHelper.loadBannerPanel(bannerPanel, null, serviceRedirectListener, true, "SUM", "TOP");
            // The pay button is passed to initContentButton before it is enabled, and this may
            // happen while it is null.
            initContentButton(payButton);
            if (payButton != null) {
                payButton.setEnabled(true);
            }

            StringUtils.localizeLabel((Label) Widget.findOptionWidgetInParent("warningLabel", contentPanel), "Screen.std.sum.warning");
            JLabel id1Label = (JLabel) Widget.findComponentInParent("valueID1Label", contentPanel);
            JLabel id1TitleLabel = (JLabel) Widget.findComponentInParent("titleID1Label", contentPanel);

            // The id1 labels show the data's id1 entry, and are cleared when the data has none, so
            // a reused screen shows no identifier of an earlier payment.
            if (si.getData().get("id1") != null) {
                InputElement ie = (InputElement) si.getData().get("id1");
                ButtonHelper.baseFormateLabelTextWithHtml(id1TitleLabel, ie.getKeyTitle());
                ButtonHelper.baseFormateLabelTextWithHtml(id1Label, ie.getValueTitle());
            } else {
                id1TitleLabel.setText("");
                id1Label.setText("");
            }
            StringUtils.localizeLabel(inputTitleLabelW, "Screen.std.crd.sum.confirm.income");
            StringUtils.localizeLabel(outputTitleLabelW, "Screen.std.crd.sum.confirm.out");
            StringUtils.localizeLabel(commTitleLabelW, "Screen.std.sum.commission");
            StringUtils.localizeLabel(commissionTableHeaderLabelW, "Screen.std.sum.commission2");



            // String.valueOf turns a missing entry into the text "null", so data without "#comm"
            // makes commLabel show "null" instead of throwing.
            inputLabel.setText(String.valueOf(si.getData().get("#income")));
            outputLabel.setText(String.valueOf(si.getData().get("#outcome")));
            commLabel.setText(String.valueOf(si.getData().get("#comm")));
            navigationButtonScreen.initNextButton(sd);
            navigationButtonScreen.initBackButton(sd, "Prev");
            navigationButtonScreen.initExitButton(sd, "Exit");
            // The keeper-sum entry is cast without a check, and selectMaxPrioritetCommission
            // receives whatever is stored, including null.
            Sum keeperSum = ((Sum) screenInit.getData().get("keeper-sum"));
            currentCommission = DataHelper.selectMaxPrioritetCommission(screenInit, keeperSum);
            // Rendering must come after the selection above, because updateCommissionInfo reads
            // currentCommission.
            updateCommissionInfo();
        } catch (Exception ex) {
            ProblemNotifier.notifyError(ex);
        }
    }

    /**
     * Shows one text row made by SmokeCommissionRender in the given table. The table is hidden
     * while its model is rebuilt and shown again at the end. The sum comes from the data's "#sum"
     * entry only when that entry is a TransactionSum; otherwise the renderer gets null. The row
     * height is twice the table's row-height property, so 40 becomes 80; without the property it
     * falls back to Scaler.y(100).
     */
    private void showNoCommissionInTable(Table table) {
        table.getWidget().setVisible(false);

        LinkedHashSet<String> commonSet = new LinkedHashSet<>();
        Integer sum = null;
        Map<String, Object> data = screenInit.getData();
        if (data != null && !data.isEmpty()) {
            Object obj =  data.get("#sum");
            if (obj instanceof TransactionSum) {
                TransactionSum tr = (TransactionSum) obj;
                sum = tr.getSum();
            }
        }

        commonSet.add(SmokeCommissionRender.getInstance().process(screenInit.getCommission(),
                screenInit.getService(),
                screenInit.getData(),
                screenInit.getLocale(), screenInit.getMenuItem().isIgnoreMinMaxCommission(),
                screenInit.getDateOfStartPayment(), sum, "CASH"));
        table.setPrefferedTrackWidth(Scaler.x(15));
        table.initModelFromData(commonSet);
        if (table.getProperty("row-height") != null) {
            int height = (Integer) table.getProperty("row-height");
            ((JTable) table.getRealWidget()).setRowHeight(height * 2);
        } else {
            ((JTable) table.getRealWidget()).setRowHeight(Scaler.y(100));
        }
        table.getWidget().setVisible(true);
    }

    /**
     * All four tables are hidden first, then only the first non-null one, in the order base,
     * steps, unit, nominal, is reused for the single rendered row. At most one table ends up
     * visible.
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
     * Builds the base table rows in the order percent, fixed, min, max. The LinkedHashSet keeps
     * that order and drops identical strings. The percent row is added only for a value above
     * zero. Whether the fixed, min and max rows are added is left to formateStringWithParameter.
     * Unlike the single-row case, the row height here is the plain row-height property, not
     * doubled.
     */
    private void updateCommissionBaseTable() {
        if (commissionTable != null) {
            LinkedHashSet<String> commonSet = new LinkedHashSet<>();
            if (currentCommission.getPercentValue() > 0) {
                String titleStr = Messages.getString("Screen.std.comission.screen.percent");
                // A title containing a variable is filled through MessageFormat. Otherwise the
                // value is appended after a space, so a percent of 1.5 gives "title 1.5".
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
            // The table is shown only when at least one row was produced, so a commission with no
            // parts keeps it hidden.
            commissionTable.getWidget().setVisible(!commonSet.isEmpty());
            commissionTable.initModelFromData(commonSet);
        }
    }

    /**
     * A simple commission is shown as rendered text through showNoCommission. Any other commission
     * fills each present table independently. Layout is refreshed in both cases.
     */
    private void updateCommissionInfo() {
        log.info("currentCommission = " + currentCommission);
        try {
            if (currentCommission.isSimple()) {
                showNoCommission();
            } else {
                updateCommissionBaseTable();
                LinkedHashSet<CommissionStep> enableCommSet;
                enableCommSet = new LinkedHashSet<>();
                if (commissionStepsTable != null) {
                    // The steps table starts hidden, and the setVisible call below shows it again
                    // only when at least one enabled step was collected.
                    commissionStepsTable.getWidget().setVisible(false);
                    if (DataHelper.isCommissionStepsEmpty(currentCommission)) {
                        boolean flag = false;
                        if (currentCommission.getSteps() != null) {
                            for (Object obj : currentCommission.getSteps()) {
                                CommissionStep cs = (CommissionStep) obj;
                                // Only steps that CommissionCalculator enables for the payment
                                // start date and the "CASH" mode are kept.
                                if (CommissionCalculator.isStepEnable(cs, screenInit.getDateOfStartPayment(), "CASH")) {
                                    // before the first step with a sum, insert a zero-sum step with the base commission
                                    if (!cs.getSum().isEmpty() && !flag) {
                                        enableCommSet.add(new CommissionStep(new Sum(0), currentCommission.getPercentValue(), currentCommission.getFixedValue()));
                                        // flag ensures the zero-sum base step is inserted once.
                                        // For example, enabled steps A (empty sum), B and C
                                        // (non-empty sums) yield A, zero step, B, C. Steps with an
                                        // empty sum before the first non-empty one are kept as
                                        // they are.
                                        flag = true;
                                        enableCommSet.add(cs);
                                    } else {
                                        enableCommSet.add(cs);
                                    }
                                }
                            }
                        }
                        if (!enableCommSet.isEmpty()) {
                            // Each key of the map becomes a row's sumFromTo text and its value the
                            // commvalue text. Row order follows the map's key iteration, and the
                            // two columns split the width equally.
                            Map<String, String> comStepsMap = DataHelper.commissionStepsMap(enableCommSet);
                            Set<Map<String, Object>> nSet = new LinkedHashSet<>();
                            for (String key : comStepsMap.keySet()) {
                                Map<String, Object> comMap = new HashMap<>();
                                comMap.put("sumFromTo", key);
                                comMap.put("commvalue", comStepsMap.get(key));
                                nSet.add(comMap);
                            }
                            LinkedHashMap<String, Object> columnWidths = new LinkedHashMap<>();
                            columnWidths.put("sumFromTo", 0.5);
                            columnWidths.put("commvalue", 0.5);
                            commissionStepsTable.setColumnWidths(columnWidths);
                            commissionStepsTable.setPrefferedTrackWidth(Scaler.x(15));
                            commissionStepsTable.initModelFromData(nSet);
                        }
                        commissionStepsTable.getWidget().setVisible(!enableCommSet.isEmpty());
                    }
                }
                if (commissionUnitTable != null) {
                    commissionUnitTable.getWidget().setVisible(false);
                    // The unit table is filled only when DataHelper's unit check returns true, and
                    // it lists only units that DataHelper reports as enabled. Each row holds the
                    // formatted fixed value and the cash unit. The table stays hidden when no unit
                    // qualifies.
                    if (DataHelper.isCommissionUnitEmpty(currentCommission)) {
                        LinkedHashSet<Map<String, Object>> nSet = new LinkedHashSet<>();
                        for (Object obj : currentCommission.getUnits()) {
                            CommissionUnit unit = (CommissionUnit) obj;
                            if (DataHelper.isUnitEnable(unit)) {
                                Map<String, Object> comMap = new HashMap<>();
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
                    // Here visibility follows the DataHelper check alone, not whether any rows
                    // were produced. A nominal without a provider amount shows an empty string in
                    // that column.
                    commissionNominalTable.getWidget().setVisible(DataHelper.isCommissionNominalsEmpty(currentCommission));
                    if (DataHelper.isCommissionNominalsEmpty(currentCommission)) {
                        LinkedHashSet<Map<String, Object>> nSet = new LinkedHashSet<>();
                        for (CommissionNominal nom : currentCommission.getNominals()) {
                            Map<String, Object> comMap = new HashMap<>();
                            comMap.put("nominal", nom.getNominal());
                            comMap.put("provamount", nom.getProviderAmount() != null ? nom.getProviderAmount() : "");
                            nSet.add(comMap);
                        }
                        commissionNominalTable.initModelFromData(nSet);
                    }
                }
            }
            // Tables were shown or hidden above, so the panel is revalidated and repainted for the
            // layout to reflect the new visibility.
            mainPanel.revalidate();
            mainPanel.repaint();
        } catch (Exception ex) {
            ProblemNotifier.notifyError(ex);
        }
    }

    /**
     * Forwards the screen listener to all three action listeners. The pay button and the Next
     * button share one listener, so both reach the listener as the same action.
     */
    @Override
    public void setListener(ScreenListener listener) {
        next.setListener(listener);
        prev.setListener(listener);
        exit.setListener(listener);
    }
}
