/*
 * Holds the smoke skin's shared colors, border sizes, icon folder paths and skin code as static
 * members. Most colors are public non-final fields, so any code can reassign them at runtime.
 * actionTextColor and textColorNoteIcon take the Color object referenced at class initialization
 * and do not follow a later reassignment of textColor or textColorWhite.
 */
package ru.torteza.skin.smoke;

import java.awt.Color;
import java.io.File;

public class SmokeConstants {

    public static final int hBorder = 50;
    public static final int vBorder = 20;
    public static Color textColor = new Color(7, 76, 109);
    public static Color actionTextColor = textColor;
    public static Color textBorderColor = Color.WHITE;
    public static Color textColorRed = new Color(0xda251c);
    public static Color textBorderColorRed = Color.WHITE;
    public static Color textColorBlue = new Color(0x0f60a1);
    public static Color textColorBlue1 = new Color(0x105fa2);
    public static Color textColorBlue2 = new Color(0x669ACC);
    public static Color backColor = new Color(0, 172, 236);
    public static Color panelColor = new Color(207, 231, 243);
    public static Color dialogTextColor = Color.WHITE;
    public static Color invitationTextColor = new Color(7, 76, 109);
    public static Color sumTextColor = new Color(0x105fa2);
    public static Color textColorBlack = new Color(0x333333);
    public static Color textColorWhite = Color.WHITE;
    public static Color textColorNoteIcon = textColorWhite;
    public static Color textColorOrange = new Color(0xFA9720);
    public static Color textColorOrangeDark = new Color(0xE88202);
    public static Color textColorGray = new Color(0x666666);
    public static Color textColorGray2 = new Color(0x555555);
    public static Color textColorGray3 = new Color(0x999999);
    public static Color textColorBrown = new Color(0x654A39);
    public static Color backGroundColor = new Color(109,207,246);
    /**
     * Relative paths built with the platform separator and ending in one, so callers append a file
     * name directly, as BsImageStore does.
     */
    public static final String imageServicePath = "icon" + File.separator + "service" + File.separator;
    public static final String imageGroupPath = "icon" + File.separator + "group" + File.separator;
    /**
     * Defaults to "smoke" and is changed only through setSkinCode.
     */
    private static String skinCode = "smoke";
    public static final String clientPropertyScreen = "screen";
    public static int infoServiceId = 0;

    public static String getSkinCode() {
        return skinCode;
    }

    /**
     * Returns backGroundColor, which is a separate field from backColor.
     */
    public static Color getSkinBackGroundColor() {
        return backGroundColor;
    }

    public static void setSkinCode(String skinCode) {
        SmokeConstants.skinCode = skinCode;
    }


}
