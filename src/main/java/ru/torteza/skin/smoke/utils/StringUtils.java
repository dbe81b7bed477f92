/*
 * Text helpers for labels: they fill a one-parameter template, wrap text for HTML rendering in
 * Swing labels, and format Sum amounts. Amounts are kept in hundredths, so formatSum and
 * formatNominal divide the basic sum by 100 and print it with a '.' separator and no grouping.
 * setSumText uses that format when AppDefaults reports an empty currency, and the Sum's own text
 * otherwise.
 */
package ru.torteza.skin.smoke.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.MessageFormat;
import java.util.Set;

import javax.swing.JLabel;

import org.apache.log4j.Logger;
import org.beryl.gui.widgets.Label;

import ru.torteza.app.configuration.AppDefaults;
import ru.torteza.cash.Sum;
import ru.torteza.skin.smoke.bundle.Messages;

public class StringUtils {
    public static boolean stringHasVar(String titleStr){
        return !(titleStr == null || titleStr.isEmpty()) && titleStr.contains("{");
    }

    /**
     * A title containing "{" is a MessageFormat pattern filled with param, so "Sum {0}" with
     * "10.00" gives "Sum 10.00". Otherwise param is appended after a space, so "Sum" gives the
     * same text. A null title gives "null " followed by param. Single quotes in a pattern act as
     * MessageFormat escapes.
     */
    public static String formatedString(String titleStr, String param){
        if(stringHasVar(titleStr)){
            return MessageFormat.format(titleStr, param);
        }else {
            return "" + titleStr + " " + param;
        }
    }

    /**
     * A null sum adds nothing, and identical texts collapse into one set entry.
     */
    public static void formateStringWithParameter(String titleStr, Set<String> commonSet, Sum param){
        if(param == null){
            return;
        }
        commonSet.add(formatedString(titleStr, setSumText(param)));
    }

    /**
     * The beryl label must wrap a JLabel; a failed cast or lookup is logged, not thrown.
     */
    public static void localizeLabel(Label label, String key) {
        try {
            if (label != null) {
                ((JLabel) label.getWidget()).setText(Messages.getString(key));
            }
        } catch (Exception ex) {
            Logger.getLogger("gui").error(ex);
        }
    }

    public static void setSumText(JLabel label, Sum sum) {
        if(label == null || sum == null){
            return;
        }
        label.setText(setSumText(sum));
    }

    public static String setSumText(Sum sum){
        String result = null;
        if(sum != null){
            result = AppDefaults.getInstance().isEmptyCurrency() ? formatSum(sum) : sum.toString();
        }
        return result;
    }

    public static String formateHTML(String title){
        if(title != null && !title.startsWith("<html>")){
            return "<html>" + title;
        }
        return title;
    }

    /**
     * Unlike formateHTML, null becomes "<html>" and newlines become <br>.
     */
    public static String formateHTMLWithoutN(String title){
        String help = (title!=null)?title:"";
        if (help.contains("\n")) {
            help = help.replace("\n", "<br>");
        }
        if(!help.startsWith("<html>")){
            return "<html>" + help;
        }
        return help;
    }

    public static String formateHTML(String title, String align){
        if(title != null && !title.startsWith("<html>")){
            return "<html><p align='" + align + "'>" + title;
        }
        return title;
    }

    public static String formateHTMLCenter(String title){
        return formateHTML(title, "center");
    }

    /**
     * Example: basic sum 12345 prints "123.45", and null prints "0.00".
     */
    public static String formatSum(Sum sum){
        if(sum == null){
            return "0.00";
        }
        DecimalFormat df = createDecimalFormat();
        return df.format(sum.getBasicSum() / 100.0);
    }

    /**
     * Whole amounts print without decimals: 500 gives "5", and 550 gives "5.50".
     */
    public static String formatNominal(Sum sum){
        if(sum == null){
            return "0";
        }
        if (sum.getBasicSum() % 100 != 0) {
            DecimalFormat df = createDecimalFormat();
            return df.format(sum.getBasicSum() / 100.0);
        }
        return ""+ sum.getBasicSum() / 100;
    }

    /**
     * A new format is built on each call. The separator is forced to '.' whatever the default
     * locale, and grouping is off, so 123456 hundredths prints "1234.56", not "1,234.56".
     */
    private static DecimalFormat createDecimalFormat() {
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);
        DecimalFormatSymbols dfs = df.getDecimalFormatSymbols();
        dfs.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(dfs);
        df.setGroupingUsed(false);
        return df;
    }
}
