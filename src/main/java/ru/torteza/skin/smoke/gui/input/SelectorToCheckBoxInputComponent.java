/*
 * Presents a selector field as a set of check boxes, while a combo box built from the field's
 * items in order holds the chosen item; getComponent returns that combo box. Only the first two
 * check boxes form an exclusive pair: ticking one clears the other and selects combo index 0 or 1.
 * The pair's state decides validity. Export writes the chosen item, plus any data attached to it,
 * into the shared map.
 */
package ru.torteza.skin.smoke.gui.input;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;

import ru.torteza.gui.useraction.UserAction;
import ru.torteza.gui2.screen.ComboBoxItem;
import ru.torteza.gui2.screen.input.InputComponent;
import ru.torteza.gui2.screen.input.InputComponentListener;
import ru.torteza.input.model.Data;
import ru.torteza.input.model.InputElement;
import ru.torteza.input.model.field.selector.SelectorField;
import ru.torteza.input.model.field.selector.SelectorItem;

public class SelectorToCheckBoxInputComponent implements InputComponent {
    private final SelectorField field;
    private final JComboBox<ComboBoxItem> comboBox;
    private InputComponentListener listener;
    /**
     * True only while the most recently clicked box of the first two is ticked. It starts false,
     * so the input is invalid until one is chosen.
     */
    private boolean selected;

    public SelectorToCheckBoxInputComponent(final List<JCheckBox> components, final SelectorField field, Object value, InputComponentListener listener) {
        this.field = field;
        this.listener = listener;
        selected = false;
        // Every check box reports a press as focus and any action as a change, in addition to the
        // pair listeners added below.
        for (JCheckBox component : components) {
            component.addMouseListener(new MouseAdapter() {
                @Override
                public void mousePressed(MouseEvent e) {
                    UserAction.getInstance().update();
                    getFocus();
                }
            });
            component.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    SelectorToCheckBoxInputComponent.this.listener.onChange();
                }
            });
        }

        ComboBoxItem[] items = new ComboBoxItem[field.getItems().size()];
        for (int i = 0; i < items.length; i++) {
            SelectorItem si = field.getItems().get(i);
            String title = si.getTitle();

            ComboBoxItem cbi = new ComboBoxItem(si.getValue(), si.getTitle(), title, si);
            items[i] = cbi;

            // Check boxes are matched to items by index, so the list needs at least as many
            // entries as the field has items. A null entry leaves that item without a box.
            if (components.get(i) != null) {
                JCheckBox jcb = components.get(i);
                jcb.setText(si.getTitle());
                jcb.setFocusPainted(false);
                jcb.setBorderPainted(false);
                jcb.setSelected(false);
            }
        }

        // the combo box holds the selection; the first two check boxes act as a radio pair
        comboBox = new JComboBox<>();
        // The default model selects the first item, so putData exports item 0 even before any box
        // is ticked.
        comboBox.setModel(new DefaultComboBoxModel<>(items));
        if (components.size() > 1) {
            JCheckBox jcb1 = components.get(0);
            JCheckBox jcb2 = components.get(1);
            if (jcb1 != null && jcb2 != null) {
                // Only the first two boxes are linked; any further boxes change neither the combo
                // selection nor validity.
                jcb1.addActionListener(new LocalActionListener1(jcb1, jcb2));
                jcb2.addActionListener(new LocalActionListener2(jcb1, jcb2));
            }
        }
    }

    public boolean isValid() {
        return selected;
    }


    public void putData(Map<String, Object> data) {
        Object obj = comboBox.getSelectedItem();
        if (obj != null) {
            ComboBoxItem cbi = (ComboBoxItem) obj;
            SelectorItem si = cbi.getItem();

            if (si != null) {
                // The element stores the item value twice along with its title, and takes a copy
                // of the field's flags.
                InputElement ie = new InputElement(field.getId(), field.getTitle(), null, cbi.getValue(), cbi.getValue(), cbi.getTitle(), 0);
                ie.setFlags(field.getFlags());
                data.put(field.getId(), ie);

                // Attached data is merged after the main element, so its entries can overwrite
                // keys already in the map, including the field's own id.
                if (si.getData() != null) {
                    Data d = si.getData();
                    if (d.getElements() != null) {
                        for (InputElement el : d.getElements())
                            data.put(el.getKey(), el);
                    }
                    if (d.getNestedData() != null) {
                        data.put(d.getNestedData().getId(), d.getNestedData().getData());
                    }
                    if (d.getSum() != null) {
                        data.put("#sum", d.getSum());
                    }
                }

                if (si.getCustomData() != null) {
                    // Custom data is copied last, so it replaces any earlier entry with the same
                    // key.
                    data.putAll(si.getCustomData());
                }
            }

        }
    }

    public void update(Map<String, Object> data) {
    }

    @Override
    public void getFocus() {
        // Passes no model or keyboard to the listener.
        listener.onSelect(this, null, null);
    }

    @Override
    public void onLostFocus() {
    }

    public void setWarning(boolean warning) {
    }

    public String getHelp() {
        return field.getHelp();
    }

    public JComponent getComponent() {
        return comboBox;
    }

    private class LocalActionListener1 implements ActionListener {

        protected JCheckBox jcb1;
        protected JCheckBox jcb2;

        public LocalActionListener1(JCheckBox jcb1, JCheckBox jcb2) {
            this.jcb1 = jcb1;
            this.jcb2 = jcb2;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Unticking jcb1 makes the input invalid but still moves the combo box to index 0.
            selected = jcb1.isSelected();
            jcb2.setSelected(false);
            if (comboBox != null) {
                comboBox.setSelectedIndex(0);
            }
        }
    }

    /**
     * Mirrors the first listener with the roles swapped, selecting index 1.
     */
    private class LocalActionListener2 extends LocalActionListener1 {

        public LocalActionListener2(JCheckBox jcb1, JCheckBox jcb2) {
            super(jcb1, jcb2);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            selected = jcb2.isSelected();
            jcb1.setSelected(false);
            if (comboBox != null) {
                comboBox.setSelectedIndex(1);
            }
        }
    }
}
