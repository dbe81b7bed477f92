/*
 * An on-screen letter keyboard built over panels laid out by the Beryl XML GUI. The constructor
 * finds the named control buttons and the two letter-row panels. It routes their clicks to the
 * inner listeners and collects the letter buttons into a three-row grid. init takes a Keyboard
 * model, picks the starting layout set and case, then calls refreshSet, which reads the layout
 * from SetLoader, writes characters onto the grid and refreshes the caps, space, symbol and
 * language titles. Letter, space and delete presses reach registered KeyboardListeners through
 * LocalActionListener, while the caps, symbol and language listeners change currentCase or
 * currentSetName and then call refreshSet.
 */
package ru.torteza.skin.smoke.content.components;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.beryl.gui.GUIException;
import org.beryl.gui.Widget;
import org.beryl.gui.util.XmlguiImageStore;
import org.beryl.gui.widgets.Button;
import org.beryl.gui.widgets.Panel;

import ru.torteza.app.ProblemNotifier;
import ru.torteza.gui.components.button.ClickButton;
import ru.torteza.gui2.keyboard.KeySettings;
import ru.torteza.gui2.keyboard.KeyboardListener;
import ru.torteza.gui2.keyboard.SetConfiguration;
import ru.torteza.gui2.keyboard.loader.SetLoader;
import ru.torteza.input.model.field.text.Keyboard;
import ru.torteza.input.model.field.text.KeyboardCase;
import ru.torteza.input.model.field.text.KeyboardType;
import ru.torteza.skin.smoke.utils.ButtonHelper;

public class LetterKeyboard extends BaseKeyboard {
    private SetLoader setLoader;
    /**
     * Maps logical names such as "set1", "set2" and "set3" to layout set names; read from
     * setLoader on the first init that passes its check and reused afterwards.
     */
    private Map<String, String> keyMapping;
    private CapsActionListener capsListener;
    /**
     * True when the keyboard's default case is Mixed; it turns on automatic case switching: Lower
     * after the first non-digit character, back to Mixed after a space.
     */
    private boolean flagMixed;
    /**
     * Name passed to setLoader.readLayout and used as a suffix for per-set key settings, such as
     * "caps" + currentSetName.
     */
    private String currentSetName;
    private KeyboardCase currentCase;
    private Button caps;
    private Button symb;
    private Button space;
    private Button lang;
    private Button del;
    /**
     * Row 0 comes from LetterLine1Panel and rows 1 and 2 from LetterLine23Panel; button [i][j]
     * shows the character currentSet.get(i, j).
     */
    private Button[][] letters;
    private Panel letterPanel1;
    private Panel letterPanel23;
    private LocalActionListener localActionListener;
    /**
     * When true, the next press of a key other than space or delete clears it and toggles the case
     * through capsListener.
     */
    private boolean shiftPressed;

    /**
     * Copy of the keyboard's layout names with "dgtl" renamed to "symb"; the language button
     * cycles through it.
     */
    private List<String> localKeyboardLayoutNames = new LinkedList<String>();

    public LetterKeyboard(Panel parentPanel, SetLoader setLoader) {
        super("LetterKeyboard", parentPanel);
        try {
            if (setLoader == null) {
                // Thrown inside the try, so it is reported through ProblemNotifier rather than
                // propagated, and the object is still created with no buttons wired.
                throw new NullPointerException("SetLoader");
            }
            this.setLoader = setLoader;
            localActionListener = new LocalActionListener();

            // Initial sizes only; createLetterPanel1 and createLetterPanel23 replace these rows
            // with arrays sized to the buttons they find.
            letters = new Button[3][13];
            mainPanel.updateLayout();
            // Children are matched by name; buttons and panels with other names are ignored.
            for (int i = 0; i < mainPanel.getChildCount(); i++) {
                Component item = mainPanel.getChild(i).getWidget();
                String itemName = mainPanel.getChild(i).getName();
                if (item instanceof ClickButton) {
                    ClickButton cb = (ClickButton) item;
                    if ("capsButton".equals(itemName)) {
                        caps = (Button) mainPanel.getChild(i);
                        caps.setMouseEventCheckSelection(true);
                        // Kept in a field so LocalActionListener can call it directly to undo a
                        // shift press.
                        capsListener = new CapsActionListener();
                        ButtonHelper.clearListenersButton(cb, capsListener);
                    } else if ("symbButton".equals(itemName)) {
                        symb = (Button) mainPanel.getChild(i);
                        ButtonHelper.clearListenersButton(cb, new Set1ActionListener());
                    } else if ("spaceButton".equals(itemName)) {
                        space = (Button) mainPanel.getChild(i);
                        // Space and delete share localActionListener, which tells them apart by
                        // event source.
                        ButtonHelper.clearListenersButton(cb, localActionListener);
                    } else if ("langButton".equals(itemName)) {
                        lang = (Button) mainPanel.getChild(i);
                        lang.setMouseEventCheckSelection(true);
                        ButtonHelper.clearListenersButton(cb, new LangActionListener());
                    } else if ("delButton".equals(itemName)) {
                        del = (Button) mainPanel.getChild(i);
                        ButtonHelper.clearListenersButton(cb, localActionListener);
                    }
                } else if (item instanceof JPanel) {
                    if ("LetterLine1Panel".equals(itemName)) {
                        letterPanel1 = (Panel) mainPanel.getChild(i);
                        letterPanel1.updateLayout();
                    } else if ("LetterLine23Panel".equals(itemName)) {
                        letterPanel23 = (Panel) mainPanel.getChild(i);
                        letterPanel23.updateLayout();
                    }
                }
            }
            createLetterPanel1();
            createLetterPanel23();
        } catch (Exception ex) {
            ProblemNotifier.notifyError(ex);
        }
    }

    /**
     * Collects the ClickButtons of the first letter row, in child order, and attaches the shared
     * letter listener to them.
     */
    private void createLetterPanel1() {
        if (Widget.isNotEmpty(letterPanel1)) {
            List<Button> lets = new ArrayList<Button>();
            List<Component> components = Arrays.asList(((JPanel) letterPanel1.getWidget()).getComponents());
            for (int i = 0; i < letterPanel1.getChildCount(); i++) {
                Component item = letterPanel1.getChild(i).getWidget();
                // Only children that are actually added to the Swing panel are taken.
                if (item instanceof ClickButton && components.contains(item)) {
                    ClickButton cb = (ClickButton) item;
                    ButtonHelper.clearListenersButton(cb, localActionListener);
                    lets.add((Button) letterPanel1.getChild(i));
                }
            }
            letters[0] = lets.toArray(new Button[0]);
        }
    }

    /**
     * Splits the buttons of the combined panel into grid rows 1 and 2 at the panel's cell column
     * count.
     */
    private void createLetterPanel23() {
        if (Widget.isNotEmpty(letterPanel23)) {
            List<Button> lets = new ArrayList<Button>();
            int k = 0;
            List<Component> components = Arrays.asList(((JPanel) letterPanel23.getWidget()).getComponents());
            for (int i = 0; i < letterPanel23.getChildCount(); i++) {
                Component item = letterPanel23.getChild(i).getWidget();
                if (item instanceof ClickButton && components.contains(item)) {
                    ClickButton cb = (ClickButton) item;
                    ButtonHelper.clearListenersButton(cb, localActionListener);
                    lets.add((Button) letterPanel23.getChild(i));
                }
                // The split happens once, after the child at index getCellColumnCount() has been
                // added. With 11 columns and children 0..21 that are all buttons, row 1 gets
                // children 0..11 (12 buttons) and row 2 gets 12..21.
                if (i >= letterPanel23.getCellColumnCount() && k == 0) {
                    letters[k + 1] = lets.toArray(new Button[0]);
                    lets = new ArrayList<Button>();
                    k++;
                }
            }
            // After a split k is 1, so the remaining buttons become row 2; without a split every
            // button lands in row 1.
            letters[k + 1] = lets.toArray(new Button[0]);
            // With no split, row 2 is left empty, so refreshSet walks zero columns there.
            if (k == 0) {
                letters[2] = new Button[0];
            }
        }
    }

    public final void init(Keyboard keyboard) {
        try {
            // The case is reset to the default even when the check below skips the rest. A Mixed
            // keyboard always goes through a full re-initialisation, while a repeated non-Mixed
            // keyboard does not trigger a refresh.
            currentCase = keyboard.getDefaultCase();
            if ((this.keyboard != keyboard) || (currentCase == KeyboardCase.Mixed)) {
                this.keyboard = keyboard;
                if (keyboard.getLayoutNames() != null) {
                    localKeyboardLayoutNames = new LinkedList<String>(keyboard.getLayoutNames());
                } else {
                    localKeyboardLayoutNames = new LinkedList<String>();
                }
                // Only the first "dgtl" is renamed, so the symbol and language logic treats the
                // digit layout as the "symb" set.
                if (localKeyboardLayoutNames.indexOf("dgtl") >= 0) {
                    localKeyboardLayoutNames.set(localKeyboardLayoutNames.indexOf("dgtl"), "symb");
                }
                if (keyMapping == null) {
                    keyMapping = setLoader.readKeyMapping();
                }
                // Runs before currentSetName is chosen, because it depends only on keyboard,
                // keyMapping and the layout list.
                setAccessible();
                // Fallback order is set1, then set2, then set3; the first layout name overrides
                // all of them. If nothing matches, currentSetName keeps its previous value.
                if (keyMapping.get("set1") != null) {
                    currentSetName = keyMapping.get("set1");
                } else if (keyMapping.get("set2") != null) {
                    currentSetName = keyMapping.get("set2");
                } else if (keyMapping.get("set3") != null) {
                    currentSetName = keyMapping.get("set3");
                }
                if (!localKeyboardLayoutNames.isEmpty()) {
                    currentSetName = localKeyboardLayoutNames.get(0);
                }
                flagMixed = currentCase == KeyboardCase.Mixed;
                shiftPressed = false;
                refreshSet();
            }
        } catch (Exception ex) {
            ProblemNotifier.notifyError(ex);
        }
    }

    /**
     * Propagates the enabled flag to the panel, control buttons and every letter button, then
     * re-applies the per-keyboard restrictions in setAccessible.
     */
    public void setEnabled(boolean enableValue) {
        super.setEnabled(enableValue);
        try {
            getPanel().setEnabled(enableValue);
            if (caps != null) {
                caps.setEnabled(enableValue);
            }
            if (symb != null) {
                symb.setEnabled(enableValue);
            }
            if (space != null) {
                space.setEnabled(enableValue);
            }
            if (lang != null) {
                lang.setEnabled(enableValue);
            }
            if (del != null) {
                del.setEnabled(enableValue);
            }
            for (Button[] letter : letters) {
                for (Button b : letter) {
                    b.setEnabled(enableValue);
                }
            }
            setAccessible();
        } catch (Exception ex) {
            ProblemNotifier.notifyError(ex);
        }
    }

    /**
     * Hides the main panel while buttons are toggled and shows it again at the end. When keyboard
     * is null, only the hide and show happen.
     */
    private void setAccessible() {
        mainPanel.getWidget().setVisible(false);
        if (keyboard != null) {

            if (Widget.isNotEmpty(caps)) {
                caps.getWidget().setEnabled(keyboard.isAllowChangeCase() && keyboard.getType() != KeyboardType.Digital); // Если раскладка позволяет и тип не цифровой
            }
            if (Widget.isNotEmpty(space)) {
                space.getWidget().setEnabled(keyboard.getType() != KeyboardType.Digital);
            }
            if (Widget.isNotEmpty(symb)) {
                // The symbol button is usable only when the keyboard has more than one layout and
                // one of them is the set mapped to "set1".
                if (keyMapping != null && keyboard.getLayoutNames() != null && keyboard.getLayoutNames().size() > 1) {
                    symb.getWidget().setEnabled(keyboard.getLayoutNames().contains(keyMapping.get("set1")));
                } else {
                    symb.getWidget().setEnabled(false);
                }
            }
            if (Widget.isNotEmpty(lang)) {
                lang.getWidget().setEnabled(
                        localKeyboardLayoutNames != null &&
                                localKeyboardLayoutNames.size() > 1 &&
                                keyboard.getType() != KeyboardType.Digital);
            }
        }
        mainPanel.getWidget().setVisible(true);
    }

    /**
     * True only when the map has an entry for setName and that entry has a non-null title.
     */
    private boolean isKeySettingsHasSet(Map<String, KeySettings> keySettings, String setName) {
        if (setName == null || keySettings == null || keySettings.isEmpty()) {
            return false;
        } else {
            return keySettings.get(setName) != null && keySettings.get(setName).getTitle() != null;
        }
    }

    /**
     * A null or empty value on either side gives false, so an empty currentSetName never matches.
     */
    private boolean isCurrentSetNameEqual(String setName) {
        if (setName == null || setName.isEmpty() || currentSetName == null || currentSetName.isEmpty()) {
            return false;
        } else {
            return setName.equals(currentSetName);
        }
    }

    /**
     * The generic title is applied first and the set-specific key overrides it. For example, with
     * symb selected and currentSetName "symb", "set1off" is tried, then "set1offsymb".
     */
    private void updateSymbButtonTitle(Map<String, KeySettings> keys) {
        try {
            if (keys != null) {
                if (((JButton) symb.getWidget()).isSelected()) {
                    if (isKeySettingsHasSet(keys, "set1off")) {
                        symb.setTitle(keys.get("set1off").getTitle());
                    }
                    if (isKeySettingsHasSet(keys, "set1off" + currentSetName)) {
                        symb.setTitle(keys.get("set1off" + currentSetName).getTitle());
                    }
                } else {
                    if (isKeySettingsHasSet(keys, "set1on")) {
                        symb.setTitle(keys.get("set1on").getTitle());
                    }
                    if (isKeySettingsHasSet(keys, "set1on" + currentSetName)) {
                        symb.setTitle(keys.get("set1on" + currentSetName).getTitle());
                    }
                }
            }
        } catch (Exception ex) {
            ProblemNotifier.notifyError(ex);
        }
    }

    /**
     * Updates only while the current set is not the one mapped to "set1". It records
     * currentSetName in the "setName" client property, which the symbol and language listeners use
     * to return to that set.
     */
    private void updateLangButtonTitle(Map<String, KeySettings> keys) {
        try {
            if (lang != null && keyMapping != null && !isCurrentSetNameEqual(keyMapping.get("set1"))) {
                ClickButton langButton = (ClickButton) lang.getWidget();
                langButton.putClientProperty("setName", currentSetName);
                // The text title is used only when no icon exists for the set name; otherwise the
                // text is cleared.
                langButton.setIcon(XmlguiImageStore.getInstance().getIcon("buttons/keyboard/langs/" + currentSetName + ".png"));
                if (keys != null && langButton.getIcon() == null && isKeySettingsHasSet(keys, currentSetName)) {
                    langButton.setText(keys.get(currentSetName).getTitle());
                } else {
                    langButton.setText("");
                }
            }
        } catch (Exception ex) {
            ProblemNotifier.notifyError(ex);
        }
    }

    /**
     * A null locale means the default locale; an unchanged locale skips all reloading.
     */
    public void setLocale(Locale locale) {
        try {
            if (locale == null) {
                locale = Locale.getDefault();
            }
            if (!locale.equals(this.locale)) {
                this.locale = locale;
                Map<String, KeySettings> keys = setLoader.readKeySettings(locale);
                if (keys != null) {
                    updateSpaceCapsButtons(keys);
                    // The language and symbol titles are refreshed only when the settings contain
                    // a "set1" entry.
                    if (keys.get("set1") != null) {
                        updateLangButtonTitle(keys);
                        updateSymbButtonTitle(keys);
                    }
                    if (keys.get("backspace") != null) {
                        del.setTitle(keys.get("backspace").getTitle());
                    }
                }
            }
        } catch (Exception ex) {
            ProblemNotifier.notifyError(ex);
        }
    }

    /**
     * Generic caps and space titles are applied first, then per-set entries such as "space" +
     * currentSetName override them.
     */
    private void updateSpaceCapsButtons(Map<String, KeySettings> keys) throws GUIException {
        if (keys != null) {
            if (keys.get("caps") != null) {
                caps.setTitle(keys.get("caps").getTitle());
            }
            if (isKeySettingsHasSet(keys, "caps" + currentSetName)) {
                caps.setTitle(keys.get("caps" + currentSetName).getTitle());
            }
            if (keys.get("space") != null) {
                space.setTitle(keys.get("space").getTitle());
            }
            if (isKeySettingsHasSet(keys, "space" + currentSetName)) {
                space.setTitle(keys.get("space" + currentSetName).getTitle());
            }
        }
    }

    /**
     * Null listeners are dropped, so the event loops below never meet a null entry.
     */
    public void addKeyboardListener(KeyboardListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * Handles space, delete and letter presses, and drives the automatic case switching of Mixed
     * keyboards. Example on a Mixed keyboard: typing 'A' switches to Lower, and typing a space
     * switches back to Mixed, so the next word starts uppercase.
     */
    private class LocalActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == space.getWidget()) {
                for (KeyboardListener kl : listeners) {
                    kl.onKeyPress(' ');
                }
                if (flagMixed && currentCase == KeyboardCase.Lower) {
                    currentCase = KeyboardCase.Mixed;
                    refreshSet();
                }
            } else if (e.getSource() == del.getWidget()) {
                for (KeyboardListener kl : listeners) {
                    kl.onClearLast();
                }
            } else {
                // Any source other than space or delete is taken to be a letter button; the first
                // character of its title is sent.
                ClickButton cb = ((ClickButton) e.getSource());
                // Buttons with an empty title, such as cells the layout leaves blank, send
                // nothing.
                if (cb.getText() != null && !cb.getText().isEmpty()) {
                    char ch = cb.getText().charAt(0);
                    for (KeyboardListener kl : listeners) {
                        kl.onKeyPress(ch);
                    }
                    // Digits do not end the Mixed state, so a number at the start of a word keeps
                    // the next letter uppercase.
                    if ((ch < '0' || ch > '9') && flagMixed && currentCase == KeyboardCase.Mixed) {
                        currentCase = KeyboardCase.Lower;
                        refreshSet();
                    }
                }
                if (shiftPressed) {
                    shiftPressed = false;
                    // A null event is passed; CapsActionListener does not read its argument.
                    capsListener.actionPerformed(null);
                }
            }
        }
    }

    /**
     * Redraws the grid for currentSetName and currentCase while the main panel is hidden. It then
     * reloads key settings for the current locale and refreshes the symbol, caps, space and
     * language titles.
     */
    private void refreshSet() {
        try {
            mainPanel.getWidget().setVisible(false);
            // The symbol button shows as selected only while the keyboard is enabled and the
            // "symb" set is current.
            if (Widget.isNotEmpty(symb)) {
                ((JButton) symb.getWidget()).setSelected(isEnabled && isCurrentSetNameEqual("symb"));
            }
            SetConfiguration currentSet = setLoader.readLayout(currentSetName);
            // Caps selection is synced only when the button is enabled, so a disabled caps key
            // keeps its old state.
            if (caps != null && caps.getWidget().isEnabled()) {
                caps.setSelected(currentCase == KeyboardCase.Upper || currentCase == KeyboardCase.Mixed);
            }
            if (currentSet != null) {
                for (int i = 0; i < letters.length; i++) {
                    Button[] row = letters[i];
                    for (int j = 0; j < row.length; j++) {
                        Button b = row[j];
                        Character ch = currentSet.get(i, j);
                        ClickButton cb = (ClickButton) row[j].getWidget();
                        if (cb != null) {
                            if (ch != null) {
                                // Mixed is drawn in uppercase, like Upper.
                                if (currentCase == KeyboardCase.Lower) {
                                    b.setTitle("" + Character.toLowerCase(ch));
                                } else if (currentCase == KeyboardCase.Upper || currentCase == KeyboardCase.Mixed) {
                                    b.setTitle("" + Character.toUpperCase(ch));
                                }
                            } else {
                                // A blank title marks a cell with no character in this layout.
                                b.setTitle("");
                            }
                            cb.setEnabled(isEnabled);
                            cb.setVisible(true);
                        }
                    }
                }
            } else {
                // When the current set has no layout, the "symb" layout is drawn instead; here
                // every case other than Lower is drawn in uppercase.
                SetConfiguration set = setLoader.readLayout("symb");
                for (int i = 0; i < letters.length; i++) {
                    Button[] row = letters[i];
                    for (int j = 0; j < row.length; j++) {
                        Button b = row[j];
                        Character ch = set.get(i, j);
                        ClickButton cb = (ClickButton) row[j].getWidget();
                        if (cb != null) {
                            if (ch != null) {
                                if (currentCase == KeyboardCase.Lower) {
                                    b.setTitle("" + Character.toLowerCase(ch));
                                } else {
                                    b.setTitle("" + Character.toUpperCase(ch));
                                }
                            } else {
                                b.setTitle("");
                            }
                            cb.setVisible(true);
                            cb.setEnabled(isEnabled);
                        }
                    }
                }
            }
            Map<String, KeySettings> settingsMap = setLoader.readKeySettings(locale);
            updateSymbButtonTitle(settingsMap);
            updateSpaceCapsButtons(settingsMap);
            updateLangButtonTitle(settingsMap);
            mainPanel.getWidget().setVisible(true);
        } catch (Exception ex) {
            // Shows the panel again so a failure does not leave the keyboard hidden.
            mainPanel.getWidget().setVisible(true);
            ProblemNotifier.notifyError(ex);
        }
    }

    /**
     * Toggles the case: Lower becomes Upper, and Upper or Mixed becomes Lower; flagMixed is not
     * changed.
     */
    private class CapsActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            if (currentCase == KeyboardCase.Lower) {
                currentCase = KeyboardCase.Upper;
            } else {
                currentCase = KeyboardCase.Lower;
            }
            refreshSet();
        }
    }

    /**
     * Switches between the symbol set and a language set. While symb is selected, it returns to
     * the language set stored on the language button; otherwise it moves to the set mapped to
     * "set1".
     */
    private class Set1ActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            if (((JButton) symb.getWidget()).isSelected() && ((ClickButton) lang.getWidget()).getClientProperty("setName") != null) {
                currentSetName = (String) ((ClickButton) lang.getWidget()).getClientProperty("setName");
            } else if (keyMapping != null) {
                currentSetName = keyMapping.get("set1");
            }
            refreshSet();
            // Run after refreshSet so the title matches the symb selection that refreshSet has
            // just applied.
            updateSymbButtonTitle(setLoader.readKeySettings(locale));
        }
    }

    /**
     * From the symbol set it returns to the stored language set. Otherwise it cycles only when
     * there are at least two non-symbol layouts: more than two entries including "symb", or more
     * than one without it.
     */
    private class LangActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            if (isCurrentSetNameEqual("symb")) {
                currentSetName = (String) ((ClickButton) lang.getWidget()).getClientProperty("setName");
            } else if ((localKeyboardLayoutNames.size() > 2 && localKeyboardLayoutNames.contains("symb")) || (localKeyboardLayoutNames.contains("symb") == false && localKeyboardLayoutNames.size() > 1)) {
                // A current set missing from the list gives -1, so the cycle starts again at the
                // first entry.
                int indexLang = localKeyboardLayoutNames.indexOf(currentSetName);
                indexLang = indexLang + 1;
                if (indexLang >= localKeyboardLayoutNames.size()) {
                    indexLang = 0;
                }
                currentSetName = localKeyboardLayoutNames.get(indexLang);
                // "symb" is skipped by stepping once more. With ["en","symb","ru"], "en" moves to
                // "ru", and "ru" wraps to "en".
                if (isCurrentSetNameEqual("symb")) {
                    indexLang = indexLang + 1;
                    if (indexLang >= localKeyboardLayoutNames.size()) {
                        indexLang = 0;
                    }
                    currentSetName = localKeyboardLayoutNames.get(indexLang);
                } else {
                    ((ClickButton) lang.getWidget()).putClientProperty("setName", currentSetName);
                }
            }
            refreshSet();
        }
    }
}
