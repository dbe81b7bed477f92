/*
 * Fills widget texts from the Messages bundle, using each widget's localization key. localize sets
 * a Label's text or a Button's label and walks Panels recursively, while safeLocalize returns a
 * Label's text instead of setting it. Keys that are null, empty or contain a brace are left alone.
 * Buttons are upper-cased in the Messages locale when AppDefaults asks for it.
 */
package ru.torteza.skin.smoke.utils;

import org.beryl.gui.Widget;
import org.beryl.gui.widgets.Button;
import org.beryl.gui.widgets.Label;
import org.beryl.gui.widgets.Panel;

import ru.torteza.app.configuration.AppDefaults;
import ru.torteza.skin.smoke.bundle.Messages;

public class LocalizeHelper {

public static void localize(Widget widget) {
    // Exceptions are caught and dropped. Because each recursive call has its own try, a failing
    // child does not stop its siblings from being localized.
    try {
        if(widget instanceof Label){
            Label label = (Label)widget;
            if(label.getLocalizationKey() != null && !label.getLocalizationKey().isEmpty() &&
                    !label.getLocalizationKey().contains("{") && !label.getLocalizationKey().contains("}")){
                label.setProperty("text", Messages.getString(label.getLocalizationKey()));
            }
        }else if(widget instanceof Button){
            Button button = (Button)widget;
            if(button.getLocalizationKey() != null && !button.getLocalizationKey().isEmpty() &&
                    !button.getLocalizationKey().contains("{") && !button.getLocalizationKey().contains("}")){
                if(AppDefaults.getInstance().isUpperCaseButton()){
                    button.setProperty("label", Messages.getString(button.getLocalizationKey()).toUpperCase(Messages.getLocale()));
                } else {
                    button.setProperty("label", Messages.getString(button.getLocalizationKey()));
                }
            }
        }else if(widget instanceof Panel){
            // Only Panels are walked; other container widgets and their children are not touched.
            for(int i = 0; i < widget.getChildCount(); i ++){
                Widget child = widget.getChild(i);
                localize(child);
            }
        }
    } catch (Exception e) {
    }
}
/**
 * Returns a Label's localized text and leaves the label unchanged. A Button's label is set and an
 * empty string returned. Every other widget, a skipped key or an exception also gives an empty
 * string. Panels are not walked here.
 */
public static String safeLocalize(Widget widget) {
    try {
        if(widget instanceof Label){
            Label label = (Label)widget;
            if(label.getLocalizationKey() != null && !label.getLocalizationKey().isEmpty() &&
                    !label.getLocalizationKey().contains("{") && !label.getLocalizationKey().contains("}")){
                return Messages.getString(label.getLocalizationKey());
            }
        }else if(widget instanceof Button){
            Button button = (Button)widget;
            if(button.getLocalizationKey() != null && !button.getLocalizationKey().isEmpty() &&
                    !button.getLocalizationKey().contains("{") && !button.getLocalizationKey().contains("}")){
                if(AppDefaults.getInstance().isUpperCaseButton()){
                    button.setProperty("label", Messages.getString(button.getLocalizationKey()).toUpperCase(Messages.getLocale()));
                    return "";
                } else {
                    button.setProperty("label", Messages.getString(button.getLocalizationKey()));
                    return "";
                }
            }
        }
        return "";
    } catch (Exception e) {
    }
    return "";
}

}
