/*
 * Sum-entry screen for a cash payment that shows the money inserted, the amount paid out, the
 * commission and its rules. The constructor looks up the widgets in contentPanel by name and
 * attaches five named action listeners to the buttons. init stores the ScreenInit, localizes and
 * fills the static labels, selects the commission for the "keeper-sum" and renders it. updateSums
 * then runs on each change in the entered amounts: it re-selects the commission, redraws the
 * tables only when the commission changed, and refreshes the sum labels and button states. Methods
 * that read screenInit rely on init having run first, and button clicks reach a ScreenListener
 * only after setListener.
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

import org.apache.log4j.Logger;
import org.beryl.gui.Widget;
import org.beryl.gui.widgets.Label;
import org.beryl.gui.widgets.Table;

import ru.torteza.app.CommissionCalculator;
import ru.torteza.app.ProblemNotifier;
import ru.torteza.cash.Sum;
import ru.torteza.gui.components.button.ClickButton;
import ru.torteza.gui.utils.Scaler;
import ru.torteza.gui2.screen.CommonDynamicScreen;
import ru.torteza.gui2.screen.CommonSumScreen;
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
import ru.torteza.service.comission.SumResult;
import ru.torteza.skin.smoke.bundle.Messages;
import ru.torteza.skin.smoke.utils.AdvHelper;
import ru.torteza.skin.smoke.utils.ButtonHelper;
import ru.torteza.skin.smoke.utils.DataHelper;
import ru.torteza.skin.smoke.utils.SmokeCommissionRender;
import ru.torteza.skin.smoke.utils.StringUtils;

/**
 * Shows at most one of two layouts at a time: a single text summary when the commission is simple
 * or a provider fee is set, otherwise a detailed breakdown in up to four tables.
 */
public class SmokeSumScreen extends BaseScreen implements CommonSumScreen,
		CommonDynamicScreen {

	/**
	 * Optional in practice: every use is guarded by a null check, and a click routes to the same
	 * "Next" listener as the navigation Next button.
	 */
	protected ClickButton payButton;

	/**
	 * Looked up as the optional "editButton" widget and routed to the "Edit" listener; its
	 * visibility is decided only in updateSums.
	 */
	protected ClickButton distribButton;

	private Table commissionTable;
	/**
	 * The steps, unit and nominal tables use optional lookups, so any of them may be null, and
	 * every use checks for that.
	 */
	private Table commissionStepsTable;
	private Table commissionUnitTable;
	private Table commissionNominalTable;

	private JLabel inputLabel;

	private JLabel outputLabel;

	private JLabel commissionLabel;

	private JLabel maxSumLabel;

	private Label requierLabel;

	private Label inputTitleLabelW;

	private Label outputTitleLabelW;

	private Label commissionTableHeaderLabelW;

	private Label maxSumTitleLabelW;
	private SimpleActionListener next;
	private SimpleActionListener prev;
	private SimpleActionListener exit;
	private SimpleActionListener cbc;
	private SimpleActionListener edit;
	/**
	 * Placeholder with a zero percent and a zero sum, so that updateSums has a non-null value to
	 * compare with even if init failed before a real commission was selected.
	 */
	private Commission currentCommission = new Commission(0,
			"nullcommission", CommissionType.Direct, 0.0, new Sum(0));
	/**
	 * Assigned in init and read by every rendering method and by updateSums, so those methods must
	 * not run before init.
	 */
	private ScreenInit screenInit;
	private static final Logger log = Logger.getLogger("pay");

	public SmokeSumScreen(String screenKey) throws Exception {
		super(screenKey);
		next = new SimpleActionListener("Next");
		prev = new SimpleActionListener("Prev");
		exit = new SimpleActionListener("Exit");
		cbc = new SimpleActionListener("Cbc");
		edit = new SimpleActionListener("Edit");

		// Looked up without the optional variant and cast directly, unlike the three other
		// commission tables.
		commissionTable = (Table) Widget.findWidgetInParent("commissionTable",
				contentPanel);

		commissionStepsTable = Table.findOptionWidgetInParent(
				"commissionStepsTable", contentPanel);

		commissionUnitTable = Table.findOptionWidgetInParent(
				"commissionUnitTable", contentPanel);

		commissionNominalTable = Table.findOptionWidgetInParent(
				"commissionNominalTable", contentPanel);

		commissionTableHeaderLabelW = (Label) Widget.findWidgetInParent(
				"commissionTableHeaderLabel", contentPanel);

		commissionLabel = (JLabel) Widget.findComponentInParent(
				"commissionValueLabel", contentPanel);

		maxSumLabel = (JLabel) Widget.findComponentInParent("maxSumValueLabel",
				contentPanel);
		maxSumTitleLabelW = (Label) Widget.findWidgetInParent(
				"maxSumLabel", contentPanel);

		inputLabel = (JLabel) Widget.findComponentInParent("inputSumLabel",
				contentPanel);
		inputTitleLabelW = (Label) Widget.findWidgetInParent(
				"inputTitleLabel", contentPanel);
		outputLabel = (JLabel) Widget.findComponentInParent("outSumValueLabel",
				contentPanel);
		outputTitleLabelW = (Label) Widget.findWidgetInParent(
				"outSumLabel", contentPanel);
		requierLabel = (Label) Widget.findWidgetInParent("requierSumLabel",
				contentPanel);

		payButton = (ClickButton) Widget.findComponentInParent("payButton",
				contentPanel);
		if (payButton != null)
			payButton.addActionListener(next);

		distribButton = (ClickButton) Widget.findOptionComponentInParent(
				"editButton", contentPanel);
		if (distribButton != null)
			distribButton.addActionListener(edit);

		// The Next navigation button shares the same listener instance as payButton, so both lead
		// to the same "Next" action.
		navigationButtonScreen.addExitActionListener(exit);
		navigationButtonScreen.addNextActionListener(next);
		navigationButtonScreen.addBackActionListener(prev);
		navigationButtonScreen.addCbcActionListener(cbc);
		// CBC starts hidden; updateSums shows and enables it together from its canCBC flag.
		navigationButtonScreen.setCbcButtonVisible(false);
		navigationButtonScreen.setInfoButtonVisible(false);
	}

	@Override
	public void init(ScreenDescription sd, ScreenInit si) throws InitException {
		super.init(sd, si);
		// Any exception is reported through ProblemNotifier rather than thrown, so a failure
		// leaves the later steps (commission selection, distribButton setup) undone.
		try {
			this.screenInit = si;
			AdvHelper.loadBannerPanel(bannerPanel, null, serviceRedirectListener,
					true, "SUM", "TOP");
			initContentButton(payButton);
			initContentButton(distribButton);

			StringUtils.localizeLabel((Label) Widget.findWidgetInParent(
					"commissionLabel", contentPanel),
					"Screen.std.sum.commission");
			StringUtils.localizeLabel((Label) Widget.findOptionWidgetInParent(
					"warningLabel", contentPanel), "Screen.std.sum.warning");
			JLabel id1Label = (JLabel) Widget.findComponentInParent(
					"valueID1Label", this.contentPanel);
			JLabel id1TitleLabel = (JLabel) Widget.findComponentInParent(
					"titleID1Label", this.contentPanel);

			// When no "id1" element is present, both id1 labels are cleared so that no stale text
			// from the layout shows.
			if (si.getData().get("id1") != null) {
				InputElement ie = (InputElement) si.getData().get("id1");
				ButtonHelper.baseFormateLabelTextWithHtml(id1TitleLabel,
						ie.getKeyTitle());
				ButtonHelper.baseFormateLabelTextWithHtml(id1Label,
						ie.getValueTitle());
			} else {
				id1TitleLabel.setText("");
				id1Label.setText("");
			}
			StringUtils.localizeLabel(inputTitleLabelW, "Screen.std.sum.income");
			StringUtils.localizeLabel(outputTitleLabelW,
					"Screen.std.sum.outcome");
			StringUtils.localizeLabel(maxSumTitleLabelW, "Screen.std.sum.maximum");
			StringUtils.localizeLabel(commissionTableHeaderLabelW,
					"Screen.std.sum.commission2");

			navigationButtonScreen.initNextButton(sd);
			navigationButtonScreen.initBackButton(sd, "Prev");
			navigationButtonScreen.initExitButton(sd, "Exit");

			StringUtils.setSumText(maxSumLabel, si.getService().getMaxSum());
			// The keeper sum may be absent from the data map; it is passed to the commission
			// selection as it is.
			Sum keeperSum = (Sum) screenInit.getData().get("keeper-sum");
			currentCommission = DataHelper.selectMaxPrioritetCommission(
					screenInit, keeperSum);
			updateCommissionInfo();

			// Enabled here but kept hidden; updateSums alone decides when it appears.
			if (distribButton != null) {
				distribButton.setEnabled(true);
				distribButton.setVisible(false);
			}
		} catch (Exception ex) {
			ProblemNotifier.notifyError(ex);
		}

	}

	/**
	 * Renders the commission as lines of text in the given table. The first line comes from
	 * SmokeCommissionRender, using the "#sum" TransactionSum amount when the data map holds one
	 * and null otherwise. Min and max lines are added only when those sums are non-empty. The
	 * table is hidden while the model is rebuilt and shown again at the end.
	 */
	private void showNoCommissionInTable(Table table) {
		table.getWidget().setVisible(false);
		LinkedHashSet<String> commonSet = new LinkedHashSet<String>();

		Integer sum = null;
		Map<String, Object> data = screenInit.getData();
		if (data != null && !data.isEmpty()) {
			Object obj = data.get("#sum");
			if (obj instanceof TransactionSum) {
				TransactionSum tr = (TransactionSum) obj;
				sum = tr.getSum();
			}
		}

		commonSet.add(SmokeCommissionRender
				.getInstance()
				.process(screenInit.getCommission(), screenInit.getService(),
						screenInit.getData(),
						screenInit.getLocale(),
						screenInit.getMenuItem().isIgnoreMinMaxCommission(),
						screenInit.getDateOfStartPayment(),
						sum,
						"CASH"));

		if (!currentCommission.getMin().isEmpty()) {
			StringUtils.formateStringWithParameter(
					Messages.getString("Screen.std.sum.mincomm"), commonSet,
					currentCommission.getMin());
		}

		if (!currentCommission.getMax().isEmpty()) {
			StringUtils.formateStringWithParameter(
					Messages.getString("Screen.std.sum.maxcomm"), commonSet,
					currentCommission.getMax());
		}

		// With a configured row-height, a single-line set gets a double-height row; for example, a
		// row-height of 40 gives 80 when only the rendered line is present. Because the set is a
		// LinkedHashSet, duplicate lines collapse and count once.
		if (table.getProperty("row-height") != null) {
			int height = (Integer) table.getProperty("row-height");
			if (commonSet.size() == 1) {
				height *= 2;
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
	 * Hides all four tables, then writes the summary into the first table that exists, in the
	 * order base, steps, unit, nominal. If none of them exists, nothing is shown.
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
		} else if (commissionNominalTable != null)
			showNoCommissionInTable(commissionNominalTable);

	}

	/**
	 * Builds the text lines of the base table: a percent line only when the percent is above zero,
	 * then fixed, min and max lines added through formateStringWithParameter. The table is hidden
	 * when no line results.
	 */
	private void updateCommissionBaseTable() {
		if (commissionTable != null) {
			LinkedHashSet<String> commonSet = new LinkedHashSet<String>();

			if (currentCommission.getPercentValue() > 0.0) {
				String titleStr = Messages
						.getString("Screen.std.comission.screen.percent");
				// When stringHasVar accepts the title, the percent is substituted through
				// MessageFormat. Otherwise it is appended after a space; for example, a title
				// followed by " 2.5" for 2.5 percent.
				if (StringUtils.stringHasVar(titleStr)) {
					commonSet.add(MessageFormat.format(titleStr, String
							.valueOf(currentCommission.getPercentValue())));
				} else
					commonSet.add("" + titleStr + " "
							+ currentCommission.getPercentValue());
			}
			StringUtils.formateStringWithParameter(Messages.getString(
					"Screen.std.comission.screen.fix"), commonSet,
					currentCommission.getFixedValue());
			StringUtils.formateStringWithParameter(
					Messages.getString("Screen.std.sum.mincomm"), commonSet,
					currentCommission.getMin());
			StringUtils.formateStringWithParameter(
					Messages.getString("Screen.std.sum.maxcomm"), commonSet,
					currentCommission.getMax());
			if (commissionTable.getProperty("row-height") != null) {
				int height = (Integer) commissionTable
						.getProperty("row-height");
				((JTable) commissionTable.getRealWidget())
						.setRowHeight(height);
			} else {
				((JTable) commissionTable.getRealWidget())
						.setRowHeight(Scaler.y(100));
			}
			commissionTable.setPrefferedTrackWidth(Scaler.x(15));
			// Visibility is set before the model is loaded, so an empty set hides the table even
			// though an empty model is still installed.
			commissionTable.getWidget().setVisible(!commonSet.isEmpty());
			commissionTable.initModelFromData(commonSet);
		}
	}

	/**
	 * Chooses between the summary text and the detailed tables, then revalidates and repaints
	 * mainPanel so that the changed table visibility takes effect in the layout.
	 */
	private void updateCommissionInfo() {
		log.info("currentCommission = " + currentCommission);
		try {
			if (currentCommission.isSimple()
					|| screenInit.getProviderFee() != null)
				showNoCommission();
			else {
				updateCommissionBaseTable();
				LinkedHashSet<CommissionStep> enableCommSet = new LinkedHashSet<CommissionStep>();
				if (commissionStepsTable != null) {
					commissionStepsTable.getWidget().setVisible(false);
					// The steps table is filled only when DataHelper.isCommissionStepsEmpty
					// returns true; otherwise it stays hidden.
					if (DataHelper.isCommissionStepsEmpty(currentCommission)) {
						// Guards the synthetic zero step so it is inserted once. For example, with
						// enabled steps at 1000 and 5000 and a base percent of 1, the set becomes
						// the steps 0 (1 percent plus the base fixed value), 1000 and 5000. An
						// enabled step with an empty sum is added as it is and does not set the
						// flag.
						boolean flag = false;
						if (currentCommission.getSteps() != null) {
							for (Object obj : currentCommission.getSteps()) {
								CommissionStep cs = (CommissionStep) obj;
								if (CommissionCalculator.isStepEnable(cs,
																	  screenInit.getDateOfStartPayment(),
																	  "CASH")) {
									// before the first non-zero step, add a base step from zero
									if (!cs.getSum().isEmpty() && !flag) {
										enableCommSet
												.add(new CommissionStep(
														new Sum(0),
														currentCommission
																.getPercentValue(),
														currentCommission
																.getFixedValue()));
										flag = true;
										enableCommSet.add(cs);
									} else {
										enableCommSet.add(cs);
									}
								}
							}
						}
						if (!enableCommSet.isEmpty()) {
							// Each key of the map from commissionStepsMap becomes one row, with
							// the range in "sumFromTo" and the value in "commvalue". The two
							// columns split the width equally.
							Map<String, String> comStepsMap = DataHelper
									.commissionStepsMap(enableCommSet);
							Set<Map<String, Object>> nSet = new LinkedHashSet<Map<String, Object>>();

							for (String key : comStepsMap.keySet()) {
								Map<String, Object> comMap = new HashMap<String, Object>();
								comMap.put("sumFromTo", key);
								comMap.put("commvalue", comStepsMap.get(key));
								nSet.add(comMap);
							}

							LinkedHashMap<String, Object> columnWidths = new LinkedHashMap<String, Object>();
							columnWidths.put("sumFromTo", 0.5);
							columnWidths.put("commvalue", 0.5);
							commissionStepsTable.setColumnWidths(columnWidths);
							commissionStepsTable.setPrefferedTrackWidth(Scaler
									.x(15));
							commissionStepsTable.initModelFromData(nSet);

						}

						// Stays hidden when no step is enabled for the payment start date and the
						// "CASH" channel.
						commissionStepsTable.getWidget().setVisible(
								!enableCommSet.isEmpty());

					}
				}
				if (commissionUnitTable != null) {
					commissionUnitTable.getWidget().setVisible(false);
					// Each unit that passes DataHelper.isUnitEnable becomes a row with its
					// formatted fixed value and its cash unit. The table is shown only when at
					// least one row results.
					if (DataHelper.isCommissionUnitEmpty(currentCommission)) {
						Set<Map<String, Object>> nSet = new LinkedHashSet<Map<String, Object>>();
						for (Object obj : currentCommission.getUnits()) {
							CommissionUnit unit = (CommissionUnit) obj;
							if (DataHelper.isUnitEnable(unit)) {
								Map<String, Object> comMap = new HashMap<String, Object>();
								comMap.put("sum", StringUtils.setSumText(unit
										.getFixedValue()));
								comMap.put("cashunit", unit.getCashUnit());
								nSet.add(comMap);
							}
						}
						commissionUnitTable.getWidget().setVisible(
								!nSet.isEmpty());
						commissionUnitTable.initModelFromData(nSet);

					}
				}

				// The nominal table is visible exactly when isCommissionNominalsEmpty returns
				// true, and only in that case is it refilled. A missing provider amount is shown
				// as an empty string.
				if (commissionNominalTable != null) {
					commissionNominalTable
							.getWidget()
							.setVisible(
									DataHelper
											.isCommissionNominalsEmpty(currentCommission));
					if (DataHelper.isCommissionNominalsEmpty(currentCommission)) {
						Set<Map<String, Object>> nSet = new LinkedHashSet<Map<String, Object>>();
						for (CommissionNominal nom : currentCommission
								.getNominals()) {
							Map<String, Object> comMap = new HashMap<String, Object>();
							comMap.put("nominal", nom.getNominal());
							comMap.put("provamount", nom.getProviderAmount() != null ? nom
									.getProviderAmount() : "");
							nSet.add(comMap);
						}
						commissionNominalTable.initModelFromData(nSet);

					}

				}
			}
			mainPanel.revalidate();
			mainPanel.repaint();
		} catch (Exception ex) {
			ProblemNotifier.notifyError(ex);
		}

	}

	/**
	 * Selects the commission by operSum when that is non-empty, else by sumIncome; for example,
	 * with an empty operSum and an income of 500, the selection uses 500. The tables are redrawn
	 * only when the selection differs from currentCommission, so repeated calls with the same
	 * amounts do not rebuild them. result must be non-null because its out and commission values
	 * are read without a check.
	 */
	public void updateSums(Sum sumIncome, Sum operSum, Sum sumRequired,
			Sum minLimit, Sum maxLimit, SumResult result, Sum fullComm,
			boolean canPay, boolean canBack, boolean canCBC) {
		Commission commission = DataHelper.selectMaxPrioritetCommission(
				screenInit, ((operSum != null && !operSum.isEmpty()) ? operSum
						: sumIncome));
		if (!currentCommission.equals(commission)) {
			currentCommission = commission;
			updateCommissionInfo();
		}

		{
			// The required-sum label is visible only when sumRequired is non-null.
			if (requierLabel != null && requierLabel.getWidget() != null) {
				requierLabel.getWidget().setVisible(sumRequired != null);
				((JLabel) requierLabel.getWidget())
						.setText(StringUtils.formatedString(
								Messages.getString("Screen.std.sum.requier"),
								StringUtils.setSumText(sumRequired)));
			}

			StringUtils.setSumText(inputLabel, sumIncome);

			StringUtils.setSumText(outputLabel, result.getOut());

			StringUtils.setSumText(commissionLabel, result.getCommission());

			if (payButton != null)
				payButton.setEnabled(canPay);
			if (distribButton != null) {
				// The button appears only when no operation sum is set, both income and required
				// are non-empty, and the income covers the requirement. For example, an income of
				// 1500 against a required 1000 shows it, while 800 hides it.
				distribButton.setVisible(isSumEmpty(operSum)
						&& !isSumEmpty(sumIncome) && !isSumEmpty(sumRequired)
						&& sumIncome.getBasicSum() >= sumRequired
								.getBasicSum());
			}

			navigationButtonScreen.setNextButtonEnable(canPay);
			navigationButtonScreen.setBackButtonEnable(canBack);
			// Exit stays enabled when going back is allowed, or when the service does not disable
			// exit during cash insertion.
			navigationButtonScreen
					.setExitButtonEnable(canBack || !screenInit.getService().isDisableExitOnCash());
			navigationButtonScreen.setCbcButtonEnable(canCBC);
			navigationButtonScreen.setCbcButtonVisible(canCBC);
			// The info label and the CBC button are mutually exclusive: the label shows only when
			// CBC is not offered.
			navigationButtonScreen.setInfoLabelVisible(!canCBC);
		}
	}

	/**
	 * The map is ignored; this screen takes its changing values only through updateSums.
	 */
	public void updateData(Map<String, Object> data) {
	}

	/**
	 * Hands the same ScreenListener to all five action listeners, so every button reports to one
	 * receiver.
	 */
	@Override
	public void setListener(ScreenListener listener) {
		next.setListener(listener);
		prev.setListener(listener);
		exit.setListener(listener);
		cbc.setListener(listener);
		edit.setListener(listener);
	}

	/**
	 * Treats null the same as an empty sum, so callers need no separate null checks.
	 */
	private boolean isSumEmpty(Sum s) {
		return s == null || s.isEmpty();
	}
}
