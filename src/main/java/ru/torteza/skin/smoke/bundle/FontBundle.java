/*
 * Maps font ids to base sizes for FontFactory as a ListResourceBundle. Most entries are Integer
 * sizes that FontFactory scales by screen width over 1280 and applies to one of its loaded base
 * fonts. The message.view entry instead holds a complete Font; FontFactory keeps its name and
 * style and scales only its size. Ids are grouped by the screen or widget that uses them, so a new
 * screen's fonts are added as another block of keys.
 */
package ru.torteza.skin.smoke.bundle;

import java.awt.Font;
import java.util.ListResourceBundle;

public class FontBundle extends ListResourceBundle {

    /**
     * Returns the shared static array itself rather than a copy; ListResourceBundle reads it
     * lazily into its own key lookup.
     */
    @Override
    public Object[][] getContents() {
        return contents;
    }
    
    /**
     * Values must be Integer or Font, since FontFactory's id-based methods return null for any
     * other type. Example: shell.header is 31, which becomes 46.5 on a 1920-wide screen where the
     * scale is 1.5, or 24.8 on a 1024-wide screen.
     */
    private static final Object[][] contents = new Object[][] {
            { "shell.info", new Integer(14) },
            { "shell.info.big", new Integer(24) },
            { "shell.header", new Integer(31) },
            { "shell.button.main", new Integer(38) },
            { "shell.button.assistance", new Integer(24) },
            { "shell.header.operator", new Integer(33) },
            { "shell.button.offer", new Integer(19) },

            { "button.next", new Integer(36) },
            { "button.exit", new Integer(38) },
            
            { "content.infoscreen", new Integer(28) },
            { "content.selector.title", new Integer(31) },
            { "content.selector.button", new Integer(29) },

            { "popup.dialog", new Integer(8) },
            { "popup.dialog.button", new Integer(30) },
            { "popup.dialog.new", new Integer(30) },

            
            { "mainmenu.group", new Integer(29) },
            { "mainmenu.service", new Integer(20) },
            { "mainmenu.void", new Integer(38) },

            
            { "groupscreen.keyboard.letter", new Integer(27) },
            { "groupscreen.invitation", new Integer(22) },
            { "groupscreen.help", new Integer(18) },
            { "groupscreen.view", new Integer(22) },

            
            { "inputscreen.invitation", new Integer(40) },
            { "inputscreen.example", new Integer(31) },
            { "inputscreen.fail", new Integer(25) },
            { "inputscreen.info", new Integer(21) },
            { "inputscreen.view", new Integer(48) },
            { "inputscreen.help", new Integer(25) },

            { "keyboard.digital", new Integer(64) },
            { "keyboard.letter", new Integer(48) },
            { "keyboard.digital.mini", new Integer(48) },
            
            
            { "sumscreen.invitation", new Integer(34) },
            { "sumscreen.view", new Integer(45) },
            { "sumscreen.cbc.invitation", new Integer(21) },
            { "sumscreen.cbc.button", new Integer(21) },
            { "sumscreen.income", new Integer(25) },
            { "sumscreen.allsum", new Integer(16) },
            { "sumscreen.sum.warning", new Integer(26) },
            
            { "cardsumscreen.allsum", new Integer(18) },
            { "sumscreen.cashin.warning", new Integer(34) },

            { "pincode.invitation", new Integer(28) },
            { "pincode.view", new Integer(42) },
            { "pincode.fail", new Integer(17) },
            { "pincode.button", new Integer(27) },
            

            { "card", new Integer(15) },
            { "box.card.invitation.font", new Integer(25) },
            
            
            { "verifyscreen.title", new Integer(30) },
            { "verifyscreen.sum", new Integer(48) },
            { "verifyscreen.table1x", new Integer(23) },
            { "verifyscreen.table2x", new Integer(21) },
           

            { "admin.cashin-sum", new Integer(21) },
            { "admin.incass", new Integer(21) },
            { "admin.report", new Integer(21) },
            

            { "message.view", new java.awt.Font("Monospaced",Font.BOLD,25)},
            

            { "barcode.invitation", new Integer(30) },
            { "barcode.stage", new Integer(38) },
            { "barcode.error", new Integer(30) },
            { "barcode.info", new Integer(30) },

            { "communal.menu", new Integer(22) },
            { "address.combo", new Integer(22) },
            { "communal.title", new Integer(18) },
            
            { "listselector.list", new Integer(26) },
    };
}
