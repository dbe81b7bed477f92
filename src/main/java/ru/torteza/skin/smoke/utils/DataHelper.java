/*
 * Static helpers that prepare data for the payment screens: they filter menu items and services
 * for display, turn commission steps into label/value text, read the entered sum from screen data,
 * pick the input elements a confirm screen lists, and choose the commission to apply. Screen data
 * is a map from keys to values, in which "#sum" holds the payment amount and "pernumbers" holds
 * personal numbers. getSumFromData, isSumInputElement and the commission selection all read these
 * keys. The two short selectMaxPrioritetCommission overloads gather their inputs from a screen's
 * init object and delegate to the eight-argument version, which uses CommissionCalculator to
 * compare candidates.
 */
package ru.torteza.skin.smoke.utils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

import ru.torteza.app.CommissionCalculator;
import ru.torteza.cash.Sum;
import ru.torteza.gui.screen.content.menu.StateUtil;
import ru.torteza.gui.screen.menu.LayerData;
import ru.torteza.gui.screen.popup.dialog.custom.CompleteInit;
import ru.torteza.gui.utils.FieldUtil;
import ru.torteza.gui.utils.ScreenUtil;
import ru.torteza.gui.utils.menu.ComplexMenuItem;
import ru.torteza.gui.utils.menu.HotKeyVisitor;
import ru.torteza.gui.utils.menu.MenuUtils;
import ru.torteza.gui2.screen.ScreenInit;
import ru.torteza.input.model.InputElement;
import ru.torteza.input.model.StoreHelper;
import ru.torteza.input.model.TransactionSum;
import ru.torteza.input.model.field.Field;
import ru.torteza.input.model.field.IdentityField;
import ru.torteza.input.model.field.InitException;
import ru.torteza.input.model.screen.description.ConfirmScreenDescription;
import ru.torteza.input.model.screen.description.ScreenDescription;
import ru.torteza.reference.bwlist.PersonalNumber;
import ru.torteza.reference.bwlist.PersonalNumberType;
import ru.torteza.reference.menu.ButtonStatus;
import ru.torteza.reference.menu.MenuItem;
import ru.torteza.reference.menu.MenuItemState;
import ru.torteza.reference.service.ServiceType;
import ru.torteza.service.comission.Commission;
import ru.torteza.service.comission.CommissionStep;
import ru.torteza.service.comission.CommissionType;
import ru.torteza.service.comission.CommissionUnit;
import ru.torteza.skin.smoke.bundle.Messages;

public class DataHelper {
    /**
     * Runs a HotKeyVisitor over the menu tree and keeps the sorted items that either have no state
     * or have a button status that is neither Blocked nor Hidden. The visitor's output order is
     * kept.
     */
    public static List<ComplexMenuItem> loadMainMenuData(boolean addHotToMax, int componentCount) {
        HotKeyVisitor hkv = new HotKeyVisitor(componentCount, addHotToMax);
        MenuUtils.processMenu(hkv);
        ComplexMenuItem []items = hkv.getSortedItems();
        List<ComplexMenuItem> itemsList = new ArrayList<ComplexMenuItem>();
        for(ComplexMenuItem cmii : items){
            if(cmii.getState() == null){
                itemsList.add(cmii);
            }else{
                if(cmii.getState() != null && cmii.getState().getButtonStatus() != ButtonStatus.Blocked
                        && cmii.getState().getButtonStatus() != ButtonStatus.Hidden){
                    itemsList.add(cmii);
                }
            }
        }
        return itemsList;
    }

    /**
     * Unlike loadMainMenuData, a root item whose state lookup returns null is dropped here, so
     * only items with a state that is neither Blocked nor Hidden are returned. A root with no menu
     * items gives an empty list.
     */
    public static List<MenuItem> loadRootMainMenuData(LayerData data) {
        List<MenuItem> rootItemsList = new ArrayList<MenuItem>();
        if(data.getRoot().getMenuItems() != null){
            for(MenuItem mi : data.getRoot().getMenuItems()){
                MenuItemState mis = StateUtil.getState(mi, data.getMenuItemStates());
                if(mis != null && mis.getButtonStatus() != ButtonStatus.Blocked
                        && mis.getButtonStatus() != ButtonStatus.Hidden){
                    rootItemsList.add(mi);
                }
            }
        }
        return rootItemsList;
    }

    /**
     * An item without a state counts as enabled; only Blocked or Hidden disables it.
     */
    public static boolean isComplexMenuItemDisable(ComplexMenuItem cmi) {
        return cmi.getState() != null
                && (cmi.getState().getButtonStatus() == ButtonStatus.Blocked || cmi.getState().getButtonStatus() == ButtonStatus.Hidden);
    }

    /**
     * A null state counts as enabled, matching isComplexMenuItemDisable.
     */
    public static boolean isMenuItemDisable(MenuItemState mis) {
        return mis != null && (mis.getButtonStatus() == ButtonStatus.Blocked || mis.getButtonStatus() == ButtonStatus.Hidden);
    }

    /**
     * Merges service types and menu items into one list and sorts it with ItemComparator, by sort
     * order and then by name. It then drops service types whose name starts with "#" or that are
     * hidden; menu items are never removed. Filtering after sorting leaves the remaining entries
     * in their sorted order.
     */
    public static List<Object> loadRubricMenuItemServices(LayerData data) {
        LinkedList<Object> localServiceList = new LinkedList<Object>();
        ServiceType[] types = data.getRoot().getTypes();
        MenuItem[] menuItems = data.getRoot().getMenuItems();
        if (types != null)
            localServiceList.addAll(Arrays.asList(types));
        if (menuItems != null)
            localServiceList.addAll(Arrays.asList(menuItems));
        Collections.sort(localServiceList, new ItemComparator());
        // The list iterator removes entries in place while walking, and a LinkedList makes each
        // removal cheap.
        ListIterator<Object> it = localServiceList.listIterator();
        while (it.hasNext()) {
            Object obj = it.next();
            if (obj instanceof ServiceType) {
                ServiceType st = (ServiceType) obj;
                if (st.getName().startsWith("#") || st.getHidden()) {
                    it.remove();
                }
            }
        }
        return localServiceList;
    }

    public static boolean isCommissionUnitEmpty(Commission commission) {
        return commission.getUnits() == null || !commission.getUnits().isEmpty();
    }

    public static boolean isCommissionStepsEmpty(Commission commission) {
        return commission.getSteps() == null || !commission.getSteps().isEmpty();
    }

    public static boolean isCommissionNominalsEmpty(Commission commission) {
        return commission.getNominals() == null || !commission.getNominals().isEmpty();
    }

    /**
     * Builds display rows from commission steps in the set's iteration order. Each step's key is a
     * range from its own sum to the next step's sum, and the last step gets an open-ended "from"
     * key. For steps at 0, 1000 and 5000, the keys come from the fromto pattern with (0, 1000) and
     * (1000, 5000), and from the from pattern with 5000. A null or empty set gives an empty map,
     * and the LinkedHashMap keeps the rows in order.
     */
    public static Map<String, String> commissionStepsMap(Set<CommissionStep> comStepList) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if(comStepList != null && !comStepList.isEmpty()){
            CommissionStep[] comStepsArray = comStepList.toArray(new CommissionStep[0]);
            for(int index = 0; index < comStepsArray.length; index++){
                CommissionStep cs = comStepsArray[index];
                String key = null;
                if(index < comStepsArray.length - 1){
                    CommissionStep cs2 = comStepsArray[index + 1];
                    // Screen.std.comission.screen.fromto
                    key = MessageFormat.format(Messages.getString("Screen.std.comission.screen.fromto"),
                            StringUtils.setSumText(cs.getSum()), StringUtils.setSumText(cs2.getSum()));
                }else{
                    // Screen.std.comission.screen.from
                    key = MessageFormat.format(Messages.getString("Screen.std.comission.screen.from"),
                            StringUtils.setSumText(cs.getSum()));
                }
                String value = null;
                // The value text is percent plus fixed when both are positive, percent alone when
                // only the percent is positive, and otherwise the fixed sum, even when that sum is
                // zero. getFixedValue must not return null here.
                if(cs.getFixedValue().getSum() > 0 && cs.getPercentValue() > 0){
                    // Screen.std.comission.screen.step.percentfix
                    value = MessageFormat.format(Messages.getString("Screen.std.comission.screen.step.percentfix"),
                            cs.getPercentValue(), StringUtils.setSumText(cs.getFixedValue()));
                }else if(cs.getPercentValue() > 0){
                    // Screen.std.comission.screen.step.percent
                    value = MessageFormat.format(Messages.getString("Screen.std.comission.screen.step.percent"), cs.getPercentValue());
                }else{
                    value = StringUtils.setSumText(cs.getFixedValue());
                }
                // When two steps format to the same key, only the later value is kept.
                map.put(key, value);
            }
            return map;
        }
        return map;
    }

    public static boolean isUnitEnable(CommissionUnit unit) {
        return unit.getFixedValue() != null && unit.getFixedValue().getSum() > 0;
    }

    /**
     * Used to skip the amount field itself when matching personal numbers against entered values.
     */
    public static boolean isSumInputElement(Object obj, String key) {
        return obj instanceof InputElement && "#sum".equals(key);
    }

    public static boolean isCommissionIdEquals(Commission comm, Commission comm2){
        return comm != null && comm2 != null && comm2.getId() == comm.getId();
    }

    /**
     * Reads the payment amount stored under "#sum". A TransactionSum holds an integer amount
     * scaled by its fraction digits, so 12345 with 2 digits becomes 123.45. An InputElement is
     * parsed only when its whole value is digits with at most two decimals: "12", "12." and
     * "12.50" pass, while "12.345", "-5" and "" give null. A value of any other type also gives
     * null.
     */
    public static Sum getSumFromData(Map<String, Object> screenData){
        if(screenData == null || screenData.get("#sum") == null){
            return null;
        }
        Object obj = screenData.get("#sum");
        if(obj instanceof TransactionSum){
            TransactionSum ts = (TransactionSum)obj;
            return new Sum(ts.getSum() * Math.pow(10, -(double) ts.getFractionDigits()));
        }else if(obj instanceof InputElement){
            InputElement sumIE = (InputElement) obj;
            if(sumIE.getValue().matches("^\\d+(\\.\\d{0,2})?")){
                return new Sum(Double.parseDouble(sumIE.getValue()));
            }
        }
        return null;
    }

    /**
     * Lists the input elements for a confirm screen. A ConfirmScreenDescription with a non-empty
     * field list decides which keys are shown and in what order; otherwise every key of the init
     * data is used, in the map's own order. Keys whose value is missing, is not an InputElement,
     * or is hidden per isInputElementHidden are skipped, so the cast on add cannot fail.
     */
    public static List<InputElement> loadConfirm(ScreenDescription sd, ScreenInit si) {
        List<String> fields = null;
        if(sd instanceof ConfirmScreenDescription){
            ConfirmScreenDescription csd = (ConfirmScreenDescription)sd;
            fields = csd.getFields();
        }
        Collection<String> keys;
        if(fields != null && !fields.isEmpty()) {
            keys = fields;
        }else{
            keys =    si.getData().keySet();
        }
        List<InputElement> ieList = new ArrayList<InputElement>();
        for(String key : keys){
            Object obj = si.getData().get(key);
            if(isInputElementHidden(obj)){
                continue;
            }
            ieList.add((InputElement) obj);
        }
        return ieList;
    }

    /**
     * Screen variant: the menu item's commission is the base, the service commission acts as the
     * maximum, and the service's min commission acts as the minimum, with the source fixed to
     * "CASH". inputSum must be a Sum or null; any other type makes the cast throw
     * ClassCastException.
     */
    public static Commission selectMaxPrioritetCommission(ScreenInit init, Object inputSum) {
        return selectMaxPrioritetCommission(inputSum != null ? (Sum)inputSum : null,
                init.getMenuItem().getCommission(),
                init.getService().getCommission(),
                init.getService().getMinComm(),
                init.getMenuItem().isIgnoreMinMaxCommission(),
                init.getData(),
                init.getDateOfStartPayment(), "CASH");
    }

    /**
     * Completion variant: no sum is passed, so the comparison sum comes only from "#sum" in the
     * init data, or defaults to 1000. The caller supplies the source.
     */
    public static Commission selectMaxPrioritetCommission(CompleteInit init, String source) {
        return selectMaxPrioritetCommission(null,
                init.getMenuItem().getCommission(),
                init.getService().getCommission(),
                init.getService().getMinComm(),
                init.getMenuItem().isIgnoreMinMaxCommission(),
                init.getData(),
                init.getDateOfStartPayment(),
                source);
    }

    /**
     * Starts from the menu-item commission. When the screen holds a sum, a white-listed personal
     * number that matches an entered value other than "#sum" replaces it. Unless min/max is
     * ignored, the result is then raised to the min commission or capped at the max commission,
     * compared at the entered sum or at 1000 when there is none.
     */
    public static Commission selectMaxPrioritetCommission(Sum inputSum, Commission miCommission, Commission maxCommission,
                                                          Commission minCommission, boolean ignoreMinMaxCommission,
                                                          Map<String, Object> screenData, Date dateOfStartPayment, String source) {

        // screenData must not be null, because it is read here before getSumFromData's null check.
        // A "pernumbers" value of any other type throws ClassCastException.
        PersonalNumber[] personalNumbers = (PersonalNumber[]) screenData.get("pernumbers");

        Commission curCommission = miCommission;
        Sum sum = inputSum;
        Sum dataSum = getSumFromData(screenData);
        // Personal numbers are consulted only when the screen data already holds a readable sum.
        // That data sum also replaces inputSum for the comparisons below.
        if(dataSum != null){
            sum = dataSum;
            if(personalNumbers != null && personalNumbers.length > 0){
                // The break leaves only the key loop, so the outer loop goes on. As a result, the
                // last white-listed number in the array that matches any entered value decides the
                // commission.
                for(PersonalNumber pn : personalNumbers){
                    for(String key : screenData.keySet()){
                        Object obj = screenData.get(key);
                        if(!(obj instanceof InputElement) || isSumInputElement(obj, key))
                            continue;
                        InputElement value = (InputElement) obj;
                        if (pn.getNumber().equals(value.getValue()) && pn.getType() == PersonalNumberType.White) {
                            curCommission = pn.getCommission();
                            break;
                        }
                    }
                }
            }
        }
        // A missing commission is logged and replaced by a zero direct commission, so the min/max
        // checks below have a value to compare.
        if(curCommission == null){
            Logger.getLogger("gui").error("MenuItem or personal commission is null!");
            curCommission = new Commission(0, "nullcommission", CommissionType.Direct, 0.0, new Sum(0));
        }
        if(ignoreMinMaxCommission){
            return curCommission;
        }
        // When min and max share an id, both bounds are the same commission, and it is returned
        // without any calculation, even in place of the current one.
        if(isCommissionIdEquals(minCommission, maxCommission)){
            return maxCommission;
        }

        // Each candidate is costed at the same sum, so the results are comparable. Example with
        // compareSum 1000: if the min commission costs 30 and the current one 20, the min is
        // taken. If the max then costs 25, the current commission (now the min) at 30 exceeds it,
        // so the max is taken. The max check runs last, so it wins when both bounds apply.
        Sum compareSum = sum != null ? sum : new Sum(1_000);
        if (minCommission != null) {
            Sum minCom = CommissionCalculator.calculateCommissionSum(compareSum, null, minCommission, null, null, null, dateOfStartPayment, source);
            Sum com = CommissionCalculator.calculateCommissionSum(compareSum, null, curCommission, null, null, null, dateOfStartPayment, source);
            if (minCom.compareTo(com) > 0) {
                curCommission = minCommission;
            }
        }
        if (maxCommission != null) {
            Sum maxCom = CommissionCalculator.calculateCommissionSum(compareSum, null, maxCommission, null, null, null, dateOfStartPayment, source);
            Sum com = CommissionCalculator.calculateCommissionSum(compareSum, null, curCommission, null, null, null, dateOfStartPayment, source);
            if (maxCom.compareTo(com) < 0) {
                curCommission = maxCommission;
            }
        }
        return curCommission;
    }

    /**
     * Asks the screen's sequence for its init fields, using a model built from the screen data. It
     * then removes fields flagged as existing whose id has no entry in the data. An InitException
     * from the sequence is passed on.
     */
    public static List<IdentityField> loadInitFields(ScreenDescription sd, ScreenInit si) throws InitException {
        List<IdentityField> initFields = sd.getSequence().initFields(ScreenUtil.toModel(si.getData()));
        Iterator<IdentityField> iterator = initFields.iterator();
        while (iterator.hasNext()) {
            Field f = iterator.next();
            if (f.isExist() && !si.getData().containsKey(f.getId())) {
                iterator.remove();
            }
        }
        return initFields;
    }

    public static boolean isFieldsEmpty(ScreenDescription sd) {
        return sd.getSequence().getFields() == null || sd.getSequence().getFields().isEmpty();
    }

    /**
     * Null or empty help gives an empty string. Otherwise newlines become <br>, a leading <html>
     * is added if missing, the template is processed against the screen data, and
     * FieldUtil.getHelp produces the final text.
     */
    public static String formatHelp(String help, ScreenInit si) {
        if (help != null && !help.isEmpty()) {
            String result = help;
            if (help.contains("\n")) {
                result = help.replace("\n", "<br>");
            }
            return FieldUtil.getHelp(StoreHelper.processHelpTemplate(StringUtils.formateHTML(result), si.getData()));
        }
        return "";
    }

    /**
     * Anything that is not an InputElement, null included, counts as hidden. An InputElement is
     * hidden only when its key starts with "#" and bit 0 of its flags is set. For example, key
     * "#sum" with flags 3 is hidden, while key "account" with flags 1 is shown, and so is "#sum"
     * with flags 2.
     */
    public static boolean isInputElementHidden(Object obj){
        if(!(obj instanceof InputElement))
            return true;
        InputElement ie = (InputElement)obj;
        return ie.getKey().startsWith("#") && (ie.getFlags() & 1) != 0;
    }
}
